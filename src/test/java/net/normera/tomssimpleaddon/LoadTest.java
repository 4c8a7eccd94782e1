/*
 * Checks what the loader registers under the mod's namespace: modIds keeps the paths of a
 * registry's keys whose namespace is TomsSimpleAddon.MOD_ID, and the test compares them for
 * blocks, block entity types, menus, the creative tab and items, then checks the tab's display
 * order and that AUTO_CRAFTER_ENTITY creates an AutoCrafterBlockEntity.
 */
package net.normera.tomssimpleaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

class LoadTest extends GameTest {
	private static Set<String> modIds(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.namespace().equals(TomsSimpleAddon.MOD_ID)).map(Identifier::path).collect(Collectors.toSet());
	}

	@Test
	void loaderRegistersBlocksItemsTypesMenusAndTab() {
		Set<String> blocks = Set.of("advanced_inventory_hopper", "auto_crafter");
		assertEquals(blocks, modIds(BuiltInRegistries.BLOCK));
		assertEquals(blocks, modIds(BuiltInRegistries.BLOCK_ENTITY_TYPE));
		assertEquals(blocks, modIds(BuiltInRegistries.MENU));
		assertEquals(Set.of("main"), modIds(BuiltInRegistries.CREATIVE_MODE_TAB));
		// The set comparisons ignore order, so this list also fixes the tab's order: both blocks
		// first, then speed and stack upgrades from tier 1 to 3.
		List<String> tabOrder = List.of("advanced_inventory_hopper", "auto_crafter", "speed_upgrade_1", "speed_upgrade_2", "speed_upgrade_3",
				"stack_upgrade_1", "stack_upgrade_2", "stack_upgrade_3");
		assertEquals(Set.copyOf(tabOrder), modIds(BuiltInRegistries.ITEM));
		List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(TomsSimpleAddon.id("main")).getDisplayItems();
		assertEquals(tabOrder, tab.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path()).toList());
		assertTrue(TomsSimpleAddon.AUTO_CRAFTER_ENTITY.create(TARGET, TomsSimpleAddon.AUTO_CRAFTER.defaultBlockState()) instanceof AutoCrafterBlockEntity);
	}
}
