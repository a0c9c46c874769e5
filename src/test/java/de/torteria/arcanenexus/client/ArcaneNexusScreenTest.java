/*
 * Drives ArcaneNexusScreen through TestWorld's client with mouse, wheel, key and character events,
 * and checks the effects on the menus: a plus click followed by the enchant button enchants the
 * item and charges levels, the search box filters the list, the wheel scrolls by single rows, and
 * escape first leaves the search box. Clicks use absolute window coordinates built from the panel
 * origin given in the comment above.
 */
package de.torteria.arcanenexus.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torteria.arcanenexus.TestWorld;
import de.torteria.arcanenexus.menu.ArcaneNexusMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ArcaneNexusScreenTest {
    // The 480x320 window centres the 338x278 panel at (71, 21).
    private static final int PLUS_X = 71 + 94 + 211 + 1;
    /**
     * The sums place the click one pixel inside the plus button of the first list row, at (377,
     * 76); later rows are 14 pixels further down, as the wheel test uses.
     */
    private static final int FIRST_ROW_Y = 21 + 50 + 4 + 1;

    @Test
    void clickingPlusThenEnchantEnchantsTheItemOnTheServer() {
        // The player has 10 levels. One plus on the first row, which is Bane of Arthropods for a
        // sword, followed by a click at panel offset (95, 149), must give level 1 and leave 8
        // levels, so this costs 2.
        TestWorld world = new TestWorld();
        world.player.experienceLevel = 10;
        ArcaneNexusMenu server = world.open(new ItemStack(Items.DIAMOND_SWORD));
        AbstractContainerScreen<?> screen = world.client.screen;
        world.client.extractScreen(0, 0);
        click(screen, PLUS_X, FIRST_ROW_Y);
        click(screen, 71 + 94 + 1, 21 + 148 + 1);
        var bane = world.enchantment(Enchantments.BANE_OF_ARTHROPODS);
        assertEquals(1, server.inputStack().getEnchantmentLevel(bane));
        // The client's menu and the client player show the same result, so the change reaches the
        // client side and does not stay on the server only.
        assertEquals(1, ((ArcaneNexusMenu) screen.getMenu()).inputStack().getEnchantmentLevel(bane));
        assertEquals(8, world.client.player.experienceLevel);
    }

    @Test
    void searchMatchesNameOrIdIgnoringCaseAndAccents() {
        // Leading space, letter case and the accent on Á are ignored, a namespaced id prefix
        // matches too, and a query with no match leaves the first row empty, so nothing is
        // selected and the helper returns null.
        assertEquals(Enchantments.SHARPNESS, plusOnFirstRowAfterSearching(" SHÁRP"));
        assertEquals(Enchantments.SMITE, plusOnFirstRowAfterSearching("minecraft:smi"));
        assertNull(plusOnFirstRowAfterSearching("zzz"));
    }

    @Test
    void wheelScrollsOneRowWithinTheList() {
        TestWorld world = new TestWorld();
        ArcaneNexusMenu server = world.open(new ItemStack(Items.BOOK));
        AbstractContainerScreen<?> screen = world.client.screen;
        // One wheel event moves exactly one row even with amount -3, which puts Efficiency on the
        // first visible row.
        screen.mouseScrolled(200, 100, 0, -3);
        click(screen, PLUS_X, FIRST_ROW_Y);
        assertEquals(1, server.selectedLevel(world.enchantment(Enchantments.EFFICIENCY)));
        // Twenty more downward steps run past the end, and the list stops there; one step up then
        // leaves Mending on the second visible row.
        for (int i = 0; i < 20; i++) {
            screen.mouseScrolled(200, 100, 0, -1);
        }
        screen.mouseScrolled(200, 100, 0, 1);
        click(screen, PLUS_X, FIRST_ROW_Y + 14);
        assertEquals(1, server.selectedLevel(world.enchantment(Enchantments.MENDING)));
    }

    @Test
    void escapeLeavesTheSearchBoxFirstAndThenClosesWhileTypedKeysGoToTheBox() {
        TestWorld world = new TestWorld();
        world.open(new ItemStack(Items.BOOK));
        AbstractContainerScreen<?> screen = world.client.screen;
        // While the search box has focus, E is reported as handled and typed into the box instead
        // of closing the screen.
        assertTrue(screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_E, 0, 0)));
        assertTrue(screen.charTyped(new CharacterEvent('e', 0)));
        // The first escape only leaves the box: the screen stays open and typed characters are no
        // longer taken.
        assertTrue(screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ESCAPE, 0, 0)));
        assertEquals(screen, world.client.screen);
        assertFalse(screen.charTyped(new CharacterEvent('e', 0)));
        // The second escape closes both the screen and the server menu, and the book returns to
        // hotbar slot 0.
        screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertNull(world.client.screen);
        assertNull(world.player.containerMenu);
        assertTrue(world.player.getInventory().getItem(0).is(Items.BOOK));
    }

    /**
     * A fresh world is used per query, and the query is typed one code point at a time. The helper
     * returns whichever enchantment the first-row plus set to level 1, or null.
     */
    private static ResourceKey<Enchantment> plusOnFirstRowAfterSearching(String query) {
        TestWorld world = new TestWorld();
        ArcaneNexusMenu server = world.open(new ItemStack(Items.BOOK));
        query.codePoints().forEach(codePoint -> world.client.screen.charTyped(new CharacterEvent(codePoint, 0)));
        click(world.client.screen, PLUS_X, FIRST_ROW_Y);
        return server.enchantments().stream().filter(enchantment -> server.selectedLevel(enchantment) == 1)
                .map(enchantment -> enchantment.key()).findFirst().orElse(null);
    }

    private static void click(AbstractContainerScreen<?> screen, int x, int y) {
        screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }
}
