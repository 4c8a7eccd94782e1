// Stand-in for the game's shaped crafting recipe: a pattern, matched anywhere in the grid by item and components, and a result.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapedRecipe(int width, int height, List<ItemStack> pattern, ItemStack result) implements CraftingRecipe {
	@Override
	public boolean matches(CraftingInput input, Level level) {
		// No mirrored match is tried here; the game's shaped recipes also match the pattern
		// flipped left to right.
		for (int dx = 0; dx <= input.width() - width; dx++) {
			for (int dy = 0; dy <= input.height() - height; dy++) {
				if (matchesAt(input, dx, dy)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matchesAt(CraftingInput input, int dx, int dy) {
		for (int x = 0; x < input.width(); x++) {
			for (int y = 0; y < input.height(); y++) {
				int px = x - dx;
				int py = y - dy;
				boolean inside = px >= 0 && py >= 0 && px < width && py < height;
				if (!ItemStack.isSameItemSameComponents(inside ? pattern.get(px + py * width) : ItemStack.EMPTY, input.getItem(x, y))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}
}
