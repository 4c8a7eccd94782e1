/*
 * Base for the tests: each test instance builds a fresh ServerLevel, a Player in it and a
 * Minecraft client for that player, while launch runs the loader once before any test of the
 * class. Helpers place a storage network, a crafter or an east-facing hopper, open menus by using
 * blocks, click stacks into slots, add shaped recipes and step level ticks. Placing a hopper also
 * opens its menu on player.containerMenu, so tests that call hopper(...) can reach its slots there
 * afterwards.
 */
package net.normera.tomssimpleaddon;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;

import com.tom.storagemod.block.AbstractInventoryHopperBlock;
import com.tom.storagemod.block.StorageNetworkBlock;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.block.state.BlockState;

/** The mod started by the loader; a level with a player and a client; SOURCE, a hopper facing east, TARGET in a row. */
abstract class GameTest {
	/**
	 * SOURCE lies west of HOPPER and TARGET east, so the east-facing hopper pulls from SOURCE and
	 * pushes into TARGET.
	 */
	static final BlockPos SOURCE = new BlockPos(-1, 0, 0);
	static final BlockPos HOPPER = new BlockPos(0, 0, 0);
	static final BlockPos TARGET = new BlockPos(1, 0, 0);

	final ServerLevel level = new ServerLevel();
	final Player player = new Player(level);
	final Minecraft client = new Minecraft(player);

	@BeforeAll
	static void launch() throws Exception {
		Loader.launch();
	}

	SimpleContainer network(BlockPos pos, ItemStack... stacks) {
		level.setBlock(pos, StorageNetworkBlock.NETWORK.defaultBlockState());
		SimpleContainer inventory = ((StorageNetworkBlock.Entity) level.getBlockEntity(pos)).inventory;
		for (int slot = 0; slot < stacks.length; slot++) {
			inventory.setItem(slot, stacks[slot]);
		}
		return inventory;
	}

	AutoCrafterBlockEntity crafter(BlockPos pos, Item... pattern) {
		level.setBlock(pos, TomsSimpleAddon.AUTO_CRAFTER.defaultBlockState());
		AutoCrafterBlockEntity crafter = (AutoCrafterBlockEntity) level.getBlockEntity(pos);
		for (int slot = 0; slot < pattern.length; slot++) {
			// A null entry leaves its cell empty, so crafter(TARGET, A, null, null, B) fills cells
			// 0 and 3, which the 1 by 2 recipes read as one column.
			crafter.setRecipeSlot(slot, pattern[slot] == null ? ItemStack.EMPTY : new ItemStack(pattern[slot]));
		}
		return crafter;
	}

	/** Places the hopper and clicks each stack into the menu slot of the same index. */
	AdvancedInventoryHopperBlockEntity hopper(ItemStack... upgrades) {
		BlockState state = TomsSimpleAddon.ADVANCED_HOPPER.defaultBlockState().setValue(AbstractInventoryHopperBlock.FACING, Direction.EAST);
		level.setBlock(HOPPER, state);
		// Using the block opens its menu, and the clicks go through that menu's slots 0 to 2:
		// filter, speed and stack.
		AbstractContainerMenu menu = use(HOPPER);
		for (int slot = 0; slot < upgrades.length; slot++) {
			click(menu, slot, upgrades[slot]);
		}
		return (AdvancedInventoryHopperBlockEntity) level.getBlockEntity(HOPPER);
	}

	AbstractContainerMenu use(BlockPos pos) {
		level.getBlockState(pos).useWithoutItem(level, player, pos);
		return player.containerMenu;
	}

	void click(AbstractContainerMenu menu, int slot, ItemStack carried) {
		// A left-click PICKUP with the carried stack set places it as a player's click would;
		// whether anything stays carried depends on the slot.
		menu.setCarried(carried);
		menu.clicked(slot, 0, ContainerInput.PICKUP, player);
	}

	void recipe(int width, int height, ItemStack result, Item... pattern) {
		// Null items become empty cells, and the recipe is appended, so later recipes follow
		// earlier ones in the list.
		level.recipeAccess().recipes.add(new RecipeHolder<>(new ShapedRecipe(width, height,
				Arrays.stream(pattern).map(item -> item == null ? ItemStack.EMPTY : new ItemStack(item)).toList(), result)));
	}

	void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			level.tick();
		}
	}
}
