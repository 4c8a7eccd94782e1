// Stand-in for the game's CraftingInput: a grid of stacks, row by row.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record CraftingInput(int width, int height, List<ItemStack> items) {
	public static CraftingInput of(int width, int height, List<ItemStack> items) {
		return new CraftingInput(width, height, List.copyOf(items));
	}

	public ItemStack getItem(int x, int y) {
		return items.get(x + y * width);
	}
}
