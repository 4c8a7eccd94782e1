/*
 * Checks the client side through GameTest's Minecraft: frame() renders the open screen into a
 * recording GuiGraphicsExtractor and returns its drawn entries, so tests compare blit, text, item
 * and fill strings with their pixel positions. The tests cover which screen each block opens, both
 * screens' textures and labels, the crafter's Lock and Clear buttons acting on the server block
 * entity, and the greyed recipe preview.
 */
package net.normera.tomssimpleaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ClientTest extends GameTest {
	private List<String> frame() {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		client.screen.extractRenderState(graphics, 0, 0, 0);
		return graphics.drawn;
	}

	@Test
	void usingEachBlockOpensItsScreenOnTheClientsOwnMenu() {
		hopper();
		assertTrue(client.screen instanceof AdvancedHopperScreen);
		crafter(TARGET);
		use(TARGET);
		assertTrue(client.screen instanceof AutoCrafterScreen);
		// The screen holds its own menu rather than player.containerMenu, so server-side changes
		// reach it only by syncing.
		assertTrue(client.screen.getMenu() != player.containerMenu);
	}

	@Test
	void hopperScreenDrawsItsTextureAndLabels() {
		hopper();
		assertTrue(frame().containsAll(List.of("blit toms_simple_addon:textures/gui/container/advanced_inventory_hopper.png 176x165 at 152,52",
				"text Advanced Inventory Hopper at 160,58", "text Filter at 174,97", "text Speed at 225,97", "text Stack at 273,97", "text Inventory at 160,121")));
	}

	@Test
	void crafterScreenLabelsAndButtonsReachTheServer() {
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.OAK_PLANKS);
		use(TARGET);
		assertTrue(frame().containsAll(List.of("blit toms_simple_addon:textures/gui/container/auto_crafter.png 176x232 at 152,19",
				"text Auto Crafter at 213,22", "text Preset at 172,32", "text Output at 290,51", "text Secondary at 290,74", "text Output at 290,82", "text Buffer at 159,125")));

		Button lock = client.screen.renderables.get(0);
		Button clear = client.screen.renderables.get(1);
		// The server flag turns 1 at once, but the button still reads Lock until screen.tick()
		// reads the synced data and relabels it Unlock.
		lock.onPress();
		assertEquals(1, crafter.getMenuData().get(0));
		assertEquals("Lock", lock.getMessage().getString());
		client.screen.tick();
		assertEquals("Unlock", lock.getMessage().getString());
		// Clear while locked leaves the pattern, as the client's slot 0 still holds planks.
		clear.onPress();
		assertEquals("1 minecraft:oak_planks", client.screen.getMenu().slots.get(0).getItem().toString());

		// Unlocking and then clearing empties the server's cell 0, and after a tick the client's
		// slot 0 and label follow.
		lock.onPress();
		clear.onPress();
		client.screen.tick();
		assertEquals("Lock", lock.getMessage().getString());
		assertEquals(ItemStack.EMPTY, crafter.getRecipeItems().get(0));
		assertEquals(ItemStack.EMPTY, client.screen.getMenu().slots.get(0).getItem());
	}

	@Test
	void previewIsDrawnGreyedOnlyWhileTheOutputIsEmpty() {
		recipe(1, 2, new ItemStack(Items.STICK, 4), Items.OAK_PLANKS, Items.OAK_PLANKS);
		AutoCrafterBlockEntity crafter = crafter(TARGET, Items.OAK_PLANKS, null, null, Items.OAK_PLANKS);
		use(TARGET);
		// With the output empty the stick preview is drawn at 268,47 and a fill covers the same 16
		// by 16 square from 268,47 to 284,63, greying it; once a craft fills the output, neither
		// entry is drawn.
		assertTrue(frame().containsAll(List.of("item minecraft:stick at 268,47", "fill 268,47 to 284,63")));
		crafter.setItem(0, new ItemStack(Items.OAK_PLANKS, 2));
		tick(1);
		assertFalse(frame().stream().anyMatch(drawn -> drawn.startsWith("item") || drawn.startsWith("fill")));
	}
}
