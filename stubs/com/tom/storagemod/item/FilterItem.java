// Stand-in for the storage mod's filter item: the "filter" component of its stack lists the item ids it lets through, comma-separated.
package com.tom.storagemod.item;

import java.util.Arrays;
import java.util.List;

import com.tom.storagemod.inventory.filter.ItemPredicate;
import com.tom.storagemod.util.BlockFaceReference;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FilterItem extends Item implements IItemFilter {
	private static final ResourceKey<Item> KEY = ResourceKey.create(Registries.ITEM, new Identifier("storagemod", "item_filter"));
	public static final FilterItem FILTER = Registry.register(BuiltInRegistries.ITEM, KEY, new FilterItem(new Item.Properties().setId(KEY).stacksTo(1)));

	public FilterItem(Item.Properties properties) {
		super(properties);
	}

	public static ItemStack of(Item... items) {
		ItemStack stack = new ItemStack(FILTER);
		stack.set("filter", String.join(",", Arrays.stream(items).map(item -> BuiltInRegistries.ITEM.getKey(item).toString()).toList()));
		return stack;
	}

	@Override
	public ItemPredicate createFilter(BlockFaceReference face, ItemStack stack) {
		List<String> ids = Arrays.asList(String.valueOf(stack.get("filter")).split(","));
		return stored -> ids.contains(BuiltInRegistries.ITEM.getKey(stored.getStack().getItem()).toString());
	}
}
