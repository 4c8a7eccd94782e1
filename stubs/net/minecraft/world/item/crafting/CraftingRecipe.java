// Stand-in for the game's CraftingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public interface CraftingRecipe {
	boolean matches(CraftingInput input, Level level);

	ItemStack assemble(CraftingInput input);

	default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		NonNullList<ItemStack> remainders = NonNullList.withSize(input.items().size(), ItemStack.EMPTY);
		for (int slot = 0; slot < remainders.size(); slot++) {
			ItemStackTemplate template = input.items().get(slot).getCraftingRemainder();
			if (template != null) {
				remainders.set(slot, template.create());
			}
		}
		return remainders;
	}
}
