/*
 * Tests the auto crafter's block entity and menu at GameTest's TARGET, with three 1 by 2 shaped
 * recipes added before each test: two planks make four sticks, a water bucket over planks makes
 * cobblestone, and a water bucket over a honey bottle makes a stick. The tests read buffers from
 * slot 0, the crafted output at 9 and the remainder at 10, and contents() lists every inventory
 * slot so a whole state compares as one string. They cover the pattern grid and its lock, the
 * crafting rhythm, remainders, saving, redstone and what buffers accept.
 */
package net.normera.tomssimpleaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tom.storagemod.item.FilterItem;

import net.minecraft.core.NonNullList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class AutoCrafterTest extends GameTest {
	private static String contents(AutoCrafterBlockEntity crafter) {
		return IntStream.range(0, AutoCrafterBlockEntity.INVENTORY_SIZE).mapToObj(crafter::getItem).toList().toString();
	}

	@BeforeEach
	void recipes() {
		recipe(1, 2, new ItemStack(Items.STICK, 4), Items.OAK_PLANKS, Items.OAK_PLANKS);
		recipe(1, 2, new ItemStack(Items.COBBLESTONE), Items.WATER_BUCKET, Items.OAK_PLANKS);
		recipe(1, 2, new ItemStack(Items.STICK), Items.WATER_BUCKET, Items.HONEY_BOTTLE);
	}

	/**
	 * A click on a pattern slot copies one item and leaves the carried stack of 5 as it was.
	 * Planks in cells 0 and 3 form the two-high column that yields the 4-stick preview on both
	 * entity and menu. While locked a click changes no cell and CLEAR returns false; after
	 * unlocking, CLEAR empties the pattern and both previews.
	 */
	@Test
	void patternClicksPreviewLockAndClear() {
		AutoCrafterBlockEntity crafter = crafter(TARGET);
		AutoCrafterMenu menu = (AutoCrafterMenu) use(TARGET);
		click(menu, 0, new ItemStack(Items.OAK_PLANKS, 5));
		click(menu, 3, menu.getCarried());
		assertEquals("[1 minecraft:oak_planks, 5 minecraft:oak_planks]", List.of(crafter.getRecipeItems().get(0), menu.getCarried()).toString());
		assertEquals("4 minecraft:stick", crafter.getRecipePreview().toString());
		assertEquals("4 minecraft:stick", menu.getPreviewStack().toString());

		assertTrue(menu.clickMenuButton(player, AutoCrafterMenu.LOCK_BUTTON));
		click(menu, 1, new ItemStack(Items.COBBLESTONE));
		assertFalse(menu.clickMenuButton(player, AutoCrafterMenu.CLEAR_BUTTON));
		assertEquals("[1 minecraft:oak_planks, empty, empty, 1 minecraft:oak_planks, empty, empty, empty, empty, empty]", crafter.getRecipeItems().toString());

		menu.clickMenuButton(player, AutoCrafterMenu.LOCK_BUTTON);
		assertTrue(menu.clickMenuButton(player, AutoCrafterMenu.CLEAR_BUTTON));
		assertTrue(crafter.getRecipeItems().stream().allMatch(ItemStack::isEmpty));
		assertEquals(ItemStack.EMPTY, crafter.getRecipePreview());
		assertEquals(ItemStack.EMPTY, menu.getPreviewStack());
	}

	/**
	 * Menu slots 48 to 50 take player inventory 0 to 2 here. The first tick crafts a cobblestone
	 * from the bucket in buffer 0 and a plank from buffer 2, putting the empty bucket in slot 10;
	 * the second craft comes on tick 6, five ticks later, using buffer 1's bucket.
	 */
	@Test
	void craftsFromShiftClickedBuffersEveryFiveTicksWithRemainder() {
		crafter(TARGET, Items.WATER_BUCKET, null, null, Items.OAK_PLANKS);
		AutoCrafterMenu menu = (AutoCrafterMenu) use(TARGET);
		player.getInventory().setItem(0, new ItemStack(Items.WATER_BUCKET));
		player.getInventory().setItem(1, new ItemStack(Items.WATER_BUCKET));
		player.getInventory().setItem(2, new ItemStack(Items.OAK_PLANKS, 2));
		for (int slot = 48; slot < 51; slot++) {
			menu.clicked(slot, 0, ContainerInput.QUICK_MOVE, player);
		}
		AutoCrafterBlockEntity crafter = (AutoCrafterBlockEntity) level.getBlockEntity(TARGET);
		tick(5);
		assertEquals("[empty, 1 minecraft:water_bucket, 1 minecraft:oak_planks, 1 minecraft:cobblestone, 1 minecraft:bucket]",
				List.of(crafter.getItem(0), crafter.getItem(1), crafter.getItem(2), crafter.getItem(9), crafter.getItem(10)).toString());
		tick(1);
		assertEquals("[2 minecraft:cobblestone, 2 minecraft:bucket]", List.of(crafter.getItem(9), crafter.getItem(10)).toString());
	}

	/**
	 * Inserted ahead of the three recipes from recipes(), this one matches any grid, returns cell
	 * (0,0) as the result and names it again as the remainder, so the honey bottle in slot 10
	 * after one tick comes from getRemainingItems.
	 */
	@Test
	void keepsTheRemainderThatTheRecipeNames() {
		level.recipeAccess().recipes.add(0, new RecipeHolder<>(new CraftingRecipe() {
			@Override
			public boolean matches(CraftingInput input, Level level) {
				return true;
			}

			@Override
			public ItemStack assemble(CraftingInput input) {
				return input.getItem(0, 0).copy();
			}

			@Override
			public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
				return NonNullList.withSize(1, input.getItem(0, 0).copy());
			}
		}));
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.HONEY_BOTTLE);
		crafter.setItem(0, new ItemStack(Items.HONEY_BOTTLE));
		tick(1);
		assertEquals("1 minecraft:honey_bottle", crafter.getItem(10).toString());
	}

	/**
	 * Removal drops the buffer, output and remainder stacks but no pattern items. The fresh entity
	 * reloads contents, pattern and the lock flag (menu data 0 is 1) yet starts with no preview;
	 * power keeps the tick from crafting, and that tick still rebuilds the 4-stick preview.
	 */
	@Test
	void savesAndLoadsIntoAFreshBlockEntityAndDropsItsContents() {
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.OAK_PLANKS, null, null, Items.OAK_PLANKS);
		crafter.setItem(0, new ItemStack(Items.OAK_PLANKS, 3));
		crafter.setItem(AutoCrafterBlockEntity.OUTPUT_SLOT, new ItemStack(Items.STICK, 4));
		crafter.setItem(AutoCrafterBlockEntity.REMAINDER_SLOT, new ItemStack(Items.BUCKET));
		crafter.toggleRecipeLock();
		ValueOutput output = new ValueOutput();
		crafter.saveAdditional(output);
		String saved = contents(crafter);

		level.removeBlock(TARGET);
		assertEquals("[3 minecraft:oak_planks, 4 minecraft:stick, 1 minecraft:bucket]", level.drops.toString());

		AutoCrafterBlockEntity fresh = crafter(TARGET);
		fresh.loadAdditional(new ValueInput(output.map));
		assertEquals(saved, contents(fresh));
		assertEquals(crafter.getRecipeItems().toString(), fresh.getRecipeItems().toString());
		assertEquals(1, fresh.getMenuData().get(0));
		assertEquals(ItemStack.EMPTY, fresh.getRecipePreview());
		level.powered.add(TARGET);
		tick(1);
		assertEquals("4 minecraft:stick", fresh.getRecipePreview().toString());
	}

	/**
	 * Ten powered ticks craft nothing, and the first unpowered tick crafts at once. Both pattern
	 * cells draw on the 2 planks in buffer 0, leaving it empty and 4 sticks in the output.
	 */
	@Test
	void redstonePausesAndOneBufferServesSeveralCells() {
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.OAK_PLANKS, null, null, Items.OAK_PLANKS);
		crafter.setItem(0, new ItemStack(Items.OAK_PLANKS, 2));
		level.powered.add(TARGET);
		tick(10);
		assertEquals(ItemStack.EMPTY, crafter.getItem(AutoCrafterBlockEntity.OUTPUT_SLOT));
		level.powered.remove(TARGET);
		tick(1);
		assertEquals("[empty, 4 minecraft:stick]", List.of(crafter.getItem(0), crafter.getItem(AutoCrafterBlockEntity.OUTPUT_SLOT)).toString());
	}

	/** A different output, an output that would pass 64, a remainder slot holding something else, and remainders that are not one stack. */
	@Test
	void aCraftWhoseResultOrRemainderCannotBeStoredUsesNothing() {
		// Each row gives buffer 1, output and remainder. planks is true for the first two rows,
		// whose planks pair would make 4 sticks, and false for the others, which put a water
		// bucket in cell 0. Row two fails because 61 + 4 = 65 sticks pass 64; row three because
		// the bucket cannot join the glass bottle already there.
		ItemStack[][] cases = {
				{new ItemStack(Items.OAK_PLANKS), new ItemStack(Items.COBBLESTONE), ItemStack.EMPTY},
				{new ItemStack(Items.OAK_PLANKS), new ItemStack(Items.STICK, 61), ItemStack.EMPTY},
				{new ItemStack(Items.OAK_PLANKS), ItemStack.EMPTY, new ItemStack(Items.GLASS_BOTTLE)},
				{new ItemStack(Items.HONEY_BOTTLE), ItemStack.EMPTY, ItemStack.EMPTY}};
		for (ItemStack[] stacks : cases) {
			boolean planks = stacks[2].isEmpty() && stacks[0].getItem() == Items.OAK_PLANKS;
			AutoCrafterBlockEntity crafter = crafter(TARGET, planks ? Items.OAK_PLANKS : Items.WATER_BUCKET, null, null, stacks[0].getItem());
			crafter.setItem(0, new ItemStack(planks ? Items.OAK_PLANKS : Items.WATER_BUCKET));
			crafter.setItem(1, stacks[0]);
			crafter.setItem(AutoCrafterBlockEntity.OUTPUT_SLOT, stacks[1]);
			crafter.setItem(AutoCrafterBlockEntity.REMAINDER_SLOT, stacks[2]);
			String before = contents(crafter);
			// Six ticks cover the first-tick craft and the next one five ticks on, as traced in
			// the bucket test, so any craft would change contents.
			tick(6);
			assertEquals(before, contents(crafter));
		}
	}

	/**
	 * Only planks are in the pattern, so cobblestone is refused three ways: clicked into menu slot
	 * 10 it stays carried, shift-clicked from hotbar slot 0 it stays in the inventory, and a
	 * hopper filtered for cobblestone takes none from the network in 25 ticks.
	 */
	@Test
	void buffersRefuseNonIngredientsByMenuShiftClickAndHopper() {
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.OAK_PLANKS);
		AutoCrafterMenu menu = (AutoCrafterMenu) use(TARGET);
		click(menu, 10, new ItemStack(Items.COBBLESTONE));
		player.getInventory().setItem(0, new ItemStack(Items.COBBLESTONE));
		menu.clicked(48, 0, ContainerInput.QUICK_MOVE, player);
		assertEquals("1 minecraft:cobblestone", menu.getCarried().toString());
		assertEquals("1 minecraft:cobblestone", player.getInventory().getItem(0).toString());

		SimpleContainer network = network(SOURCE, new ItemStack(Items.COBBLESTONE, 5));
		hopper(FilterItem.of(Items.COBBLESTONE));
		tick(25);
		assertEquals(5, network.getItem(0).getCount());
		assertTrue(crafter.isEmpty());
	}
}
