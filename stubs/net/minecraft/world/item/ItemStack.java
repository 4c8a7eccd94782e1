// Stand-in for the game's ItemStack: an item, a count and a plain component map.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final Codec<ItemStack> CODEC = new Codec<>() {
		@Override
		public Object encode(ItemStack stack) {
			return Map.of("id", BuiltInRegistries.ITEM.getKey(stack.item).toString(), "count", stack.count, "components", new HashMap<>(stack.components));
		}

		@Override
		@SuppressWarnings("unchecked")
		public ItemStack decode(Object data) {
			Map<String, Object> map = (Map<String, Object>) data;
			ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) map.get("id"))), (Integer) map.get("count"));
			stack.components.putAll((Map<String, String>) map.get("components"));
			return stack;
		}
	};
	/**
	 * Same codec as CODEC here; the game's optional codec also accepts empty stacks, which CODEC
	 * rejects.
	 */
	public static final Codec<ItemStack> OPTIONAL_CODEC = CODEC;

	private final Item item;
	private int count;
	private final Map<String, String> components = new HashMap<>();

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	/**
	 * An empty stack gives null here, where the game gives the air item.
	 */
	public Item getItem() {
		return isEmpty() ? null : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != EMPTY) {
			this.count = count;
		}
	}

	public void grow(int amount) {
		setCount(count + amount);
	}

	public void shrink(int amount) {
		setCount(count - amount);
	}

	public int getMaxStackSize() {
		return isEmpty() ? 64 : item.getDefaultMaxStackSize();
	}

	public String get(String component) {
		return components.get(component);
	}

	public void set(String component, String value) {
		components.put(component, value);
	}

	public ItemStack copyWithCount(int count) {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy.isEmpty() ? EMPTY : copy;
	}

	public ItemStack copy() {
		return copyWithCount(getCount());
	}

	public ItemStack split(int amount) {
		ItemStack part = copyWithCount(Math.min(amount, getCount()));
		shrink(part.getCount());
		return part;
	}

	public ItemStackTemplate getCraftingRemainder() {
		Item remainder = isEmpty() ? null : item.getCraftingRemainder();
		return remainder == null ? null : new ItemStackTemplate(remainder, 1);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() || a.components.equals(b.components));
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : getCount() + " " + BuiltInRegistries.ITEM.getKey(item);
	}
}
