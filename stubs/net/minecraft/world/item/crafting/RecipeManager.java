// Stand-in for the game's RecipeManager: the crafting recipes that the host adds.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

public class RecipeManager {
	public final List<RecipeHolder<CraftingRecipe>> recipes = new ArrayList<>();

	public Optional<RecipeHolder<CraftingRecipe>> getRecipeFor(RecipeType<CraftingRecipe> type, CraftingInput input, Level level) {
		return recipes.stream().filter(holder -> holder.value().matches(input, level)).findFirst();
	}
}
