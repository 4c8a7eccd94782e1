// Stand-in for the game's ItemStackTemplate: an item and a count to make stacks from.
package net.minecraft.world.item;

public record ItemStackTemplate(Item item, int count) {
	public ItemStack create() {
		return new ItemStack(item, count);
	}
}
