/*
 * Drives the advanced inventory hopper along GameTest's row of SOURCE, HOPPER and TARGET: each
 * test places blocks, fills the hopper's filter, speed and stack slots through hopper(...), steps
 * level ticks and compares stack strings. Together the tests fix the transfer timing with no
 * upgrades, how speed and stack tiers change wait and amount, that pulling from a network needs a
 * real filter item, that only a crafter's output is taken, and how upgrades are saved, reloaded
 * and dropped.
 */
package net.normera.tomssimpleaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.tom.storagemod.item.FilterItem;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class AdvancedHopperTest extends GameTest {
	private static final ItemStack PLANKS_FILTER = FilterItem.of(Items.OAK_PLANKS);

	/**
	 * Cobblestone comes first in SOURCE but the planks filter skips it. One plank moves on tick 1,
	 * none in the next 20, the second on tick 22, so with no upgrades the hopper moves one item
	 * and then waits 21 ticks.
	 */
	@Test
	void movesOnlyFilteredItemsFromNetworkOneEvery21Ticks() {
		SimpleContainer source = network(SOURCE, new ItemStack(Items.COBBLESTONE, 5), new ItemStack(Items.OAK_PLANKS, 5));
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.COBBLESTONE, Items.OAK_PLANKS);
		hopper(PLANKS_FILTER.copy());
		tick(1);
		assertEquals("1 minecraft:oak_planks", crafter.getItem(0).toString());
		tick(20);
		assertEquals(1, crafter.getItem(0).getCount());
		tick(1);
		assertEquals(2, crafter.getItem(0).getCount());
		assertEquals("5 minecraft:cobblestone", source.getItem(0).toString());
	}

	/**
	 * Menu slots 0 to 2 are filter, speed and stack, joined into one list string for comparison.
	 */
	private static String upgradeSlots(AbstractContainerMenu menu) {
		return menu.slots.subList(0, 3).stream().map(Slot::getItem).toList().toString();
	}

	/**
	 * Hotbar slot n is menu slot 30 + n, so inventory 0 to 2 are shift-clicked, and each lands by
	 * its type whatever the order. Shifting menu slot 2 back fills from the end of the menu, so it
	 * reaches menu 38, the last hotbar slot, which is inventory 8.
	 */
	@Test
	void upgradesShiftClickIntoTheirSlotsAndBack() {
		hopper();
		AbstractContainerMenu menu = player.containerMenu;
		List<ItemStack> stacks = List.of(new ItemStack(TomsSimpleAddon.STACK_UPGRADE_2), new ItemStack(TomsSimpleAddon.SPEED_UPGRADE_3), PLANKS_FILTER.copy());
		for (int slot = 0; slot < 3; slot++) {
			player.getInventory().setItem(slot, stacks.get(slot));
			menu.clicked(30 + slot, 0, ContainerInput.QUICK_MOVE, player);
		}
		assertEquals("[1 storagemod:item_filter, 1 toms_simple_addon:speed_upgrade_3, 1 toms_simple_addon:stack_upgrade_2]", upgradeSlots(menu));
		menu.clicked(2, 0, ContainerInput.QUICK_MOVE, player);
		assertEquals("1 toms_simple_addon:stack_upgrade_2", player.getInventory().getItem(8).toString());
	}

	/**
	 * Tier 0 puts sticks, which are not upgrades, in both upgrade slots, giving the base
	 * single-item moves. Across ticks 1 to 21 the tiers make 1, 2, 5 and 11 moves; at tier 3 that
	 * is 11 moves of 64, so 704 planks out of the 1728 in SOURCE's 27 full stacks.
	 */
	@ParameterizedTest
	@ValueSource(ints = {0, 1, 2, 3})
	void upgradeTiersSetWaitAndAmount(int tier) {
		SimpleContainer source = network(SOURCE);
		for (int slot = 0; slot < 27; slot++) {
			source.setItem(slot, new ItemStack(Items.OAK_PLANKS, 64));
		}
		SimpleContainer target = network(TARGET);
		Item[] speed = {Items.STICK, TomsSimpleAddon.SPEED_UPGRADE_1, TomsSimpleAddon.SPEED_UPGRADE_2, TomsSimpleAddon.SPEED_UPGRADE_3};
		Item[] stack = {Items.STICK, TomsSimpleAddon.STACK_UPGRADE_1, TomsSimpleAddon.STACK_UPGRADE_2, TomsSimpleAddon.STACK_UPGRADE_3};
		hopper(PLANKS_FILTER.copy(), new ItemStack(speed[tier]), new ItemStack(stack[tier]));
		tick(1);
		int amount = new int[] {1, 8, 32, 64}[tier];
		assertEquals(amount, target.getItem(0).getCount());
		tick(20);
		int moved = 0;
		for (int slot = 0; slot < 27; slot++) {
			moved += target.getItem(slot).getCount();
		}
		assertEquals(new int[] {1, 2, 5, 11}[tier] * amount, moved);
	}

	/**
	 * Power at HOPPER turns isEnabled false, so 30 powered ticks move nothing; the first unpowered
	 * tick moves an item at once, with no wait left over.
	 */
	@Test
	void redstoneStopsItAndTheFirstTickAfterActs() {
		network(SOURCE, new ItemStack(Items.OAK_PLANKS, 5));
		SimpleContainer target = network(TARGET);
		hopper(PLANKS_FILTER.copy());
		level.powered.add(HOPPER);
		tick(30);
		assertEquals(ItemStack.EMPTY, target.getItem(0));
		level.powered.remove(HOPPER);
		tick(1);
		assertEquals(1, target.getItem(0).getCount());
	}

	/**
	 * A plain planks item in the filter slot does not serve as a filter, so across 50 ticks, with
	 * or without it, nothing leaves the network.
	 */
	@Test
	void pullingFromANetworkNeedsAFilterItem() {
		SimpleContainer source = network(SOURCE, new ItemStack(Items.OAK_PLANKS, 5));
		network(TARGET);
		hopper();
		tick(25);
		click(player.containerMenu, 0, new ItemStack(Items.OAK_PLANKS));
		tick(25);
		assertEquals(5, source.getItem(0).getCount());
	}

	/**
	 * With crafters on both sides nothing moves. Once TARGET is a network, the hopper takes only
	 * the source crafter's output slot: both sticks arrive as one stack in network slot 0, and the
	 * three planks in buffer 0 stay.
	 */
	@Test
	void withoutANetworkNothingMovesAndANetworkTargetTakesOnlyTheCraftersOutput() {
		AutoCrafterBlockEntity source = crafter(SOURCE, Items.OAK_PLANKS);
		source.setItem(0, new ItemStack(Items.OAK_PLANKS, 3));
		source.setItem(AutoCrafterBlockEntity.OUTPUT_SLOT, new ItemStack(Items.STICK, 2));
		AutoCrafterBlockEntity target = crafter(TARGET, Items.STICK);
		hopper();
		tick(25);
		assertEquals(ItemStack.EMPTY, target.getItem(0));

		level.removeBlock(TARGET);
		SimpleContainer network = network(TARGET);
		tick(50);
		assertEquals("[2 minecraft:stick, empty]", List.of(network.getItem(0), network.getItem(1)).toString());
		assertEquals(3, source.getItem(0).getCount());
	}

	/**
	 * The filter stack in slot 0 is changed in place after the first move; the next move, 21 ticks
	 * later, takes cobblestone, so a component change on the same stack is noticed.
	 */
	@Test
	void aFilterWhoseComponentsChangeIsRebuilt() {
		network(SOURCE, new ItemStack(Items.OAK_PLANKS, 5), new ItemStack(Items.COBBLESTONE, 5));
		SimpleContainer target = network(TARGET);
		hopper(PLANKS_FILTER.copy());
		tick(1);
		player.containerMenu.slots.get(0).getItem().set("filter", "minecraft:cobblestone");
		tick(21);
		assertEquals("[1 minecraft:oak_planks, 1 minecraft:cobblestone]", List.of(target.getItem(0), target.getItem(1)).toString());
	}

	/**
	 * Upgrades saved from one entity reload into a fresh one made by the block entity type, filter
	 * component included, and removing the block drops the three stacks in slot order.
	 */
	@Test
	void savesItsUpgradesAndDropsThemWhenRemoved() {
		AdvancedInventoryHopperBlockEntity hopper = hopper(PLANKS_FILTER.copy(), new ItemStack(TomsSimpleAddon.SPEED_UPGRADE_1), new ItemStack(TomsSimpleAddon.STACK_UPGRADE_3));
		ValueOutput output = new ValueOutput();
		hopper.saveAdditional(output);
		AdvancedInventoryHopperBlockEntity fresh = (AdvancedInventoryHopperBlockEntity) TomsSimpleAddon.ADVANCED_HOPPER_ENTITY.create(HOPPER, hopper.getBlockState());
		fresh.loadAdditional(new ValueInput(output.map));
		AbstractContainerMenu menu = fresh.createMenu(9, player.getInventory(), player);
		String upgrades = "[1 storagemod:item_filter, 1 toms_simple_addon:speed_upgrade_1, 1 toms_simple_addon:stack_upgrade_3]";
		assertEquals(upgrades, upgradeSlots(menu));
		assertEquals("minecraft:oak_planks", menu.slots.get(0).getItem().get("filter"));

		level.removeBlock(HOPPER);
		assertEquals(upgrades, level.drops.toString());
	}
}
