/*
 * Exercises ArcaneNexusMenu through TestWorld: opening on both sides, the input slot, validity,
 * level selection with clickMenuButton ids, how pylons, shelves and config set the unlocked level,
 * and applying with its XP cost and advancements. It also covers books, refused applies and
 * repair. The click helper turns an enchantment and a direction into BUTTON_PLUS_BASE or
 * BUTTON_MINUS_BASE plus that enchantment's index in enchantments(), pressed the given number of
 * times.
 */
package de.torteria.arcanenexus.menu;

import static de.torteria.arcanenexus.advancement.ArcaneNexusAdvancements.ARCANE_LOADOUT;
import static de.torteria.arcanenexus.advancement.ArcaneNexusAdvancements.FIRST_ENCHANTMENT;
import static de.torteria.arcanenexus.advancement.ArcaneNexusAdvancements.FULL_POWER;
import static de.torteria.arcanenexus.advancement.ArcaneNexusAdvancements.MASTER_ENCHANTER;
import static de.torteria.arcanenexus.advancement.ArcaneNexusAdvancements.XP_REPAIR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torteria.arcanenexus.TestWorld;
import de.torteria.arcanenexus.client.ArcaneNexusScreen;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ArcaneNexusMenuTest {
    @Test
    void usingTheNexusWithOrWithoutAnItemOpensTheMenuOnBothSides() {
        // Both an empty hand and a stick, which the input slot refuses, open the menu. The client
        // menu has the same container id and already sees the synced pylon count of 2.
        for (ItemStack held : List.of(ItemStack.EMPTY, new ItemStack(Items.STICK))) {
            TestWorld world = new TestWorld();
            world.pylons(2);
            world.player.getInventory().setItem(0, held);
            assertEquals(InteractionResult.SUCCESS_SERVER, world.player.useItemOn(TestWorld.NEXUS));
            ArcaneNexusMenu server = (ArcaneNexusMenu) world.player.containerMenu;
            ArcaneNexusMenu client = (ArcaneNexusMenu) world.client.player.containerMenu;
            assertEquals(server.containerId, client.containerId);
            assertEquals(2, client.pylonCount());
            assertTrue(world.client.screen instanceof ArcaneNexusScreen);
            assertSame(client, world.client.screen.getMenu());
            assertEquals("Arcane Nexus", world.client.screen.getTitle().getString());
        }
    }

    @Test
    void inputSlotTakesOneEnchantableItemAndClosingGivesItBack() {
        TestWorld world = new TestWorld();
        // Of three books, only one enters the input slot; shift-clicking slot 0 sends it back, so
        // the stack is three again.
        ArcaneNexusMenu menu = world.open(new ItemStack(Items.BOOK, 3));
        assertEquals(1, menu.inputStack().getCount());
        assertEquals(2, world.player.getInventory().getItem(0).getCount());
        assertTrue(((ArcaneNexusMenu) world.client.player.containerMenu).inputStack().is(Items.BOOK));
        menu.quickMoveStack(world.player, 0);
        assertTrue(menu.inputStack().isEmpty());
        assertEquals(3, world.player.getInventory().getItem(0).getCount());

        Slot input = menu.slots.getFirst();
        assertTrue(input.mayPlace(new ItemStack(Items.DIAMOND_SWORD)));
        assertTrue(input.mayPlace(new ItemStack(Items.ENCHANTED_BOOK)));
        assertFalse(input.mayPlace(new ItemStack(Items.STICK)));
        world.player.getInventory().setItem(5, new ItemStack(Items.STICK));
        // Menu index 28 + 5 is hotbar slot 5, since index 28 is hotbar slot 0. The stick is
        // refused, so nothing moves and an empty stack is returned.
        assertTrue(menu.quickMoveStack(world.player, 28 + 5).isEmpty());
        assertTrue(menu.inputStack().isEmpty());

        // An item left in the input slot goes back to the player when the menu closes.
        menu.quickMoveStack(world.player, 28);
        world.player.closeContainer();
        assertEquals(3, world.player.getInventory().getItem(0).getCount());
    }

    @Test
    void menuStopsBeingValidWhenTheNexusIsGoneOrThePlayerWalksAway() {
        TestWorld world = new TestWorld();
        ArcaneNexusMenu menu = world.open(ItemStack.EMPTY);
        assertTrue(menu.stillValid(world.player));
        // Standing ten blocks further away, or removing the Nexus block, makes the menu invalid.
        world.player.setPos(0.5, 64, 12.5);
        assertFalse(menu.stillValid(world.player));
        world.player.setPos(0.5, 64, 2.5);
        world.place(TestWorld.NEXUS, Blocks.AIR);
        assertFalse(menu.stillValid(world.player));
    }

    @Test
    void levelsStayWithinZeroAndTheUnlockedLevelAndClearOrANewInputDropsThem() {
        TestWorld world = new TestWorld();
        world.pylons(2);
        world.shelves(15);
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(world.enchantment(Enchantments.SHARPNESS), 2);
        ArcaneNexusMenu menu = world.open(sword);
        var sharpness = world.enchantment(Enchantments.SHARPNESS);
        // With 2 pylons and 15 shelves, Sharpness unlocks up to 3 and Mending up to 1, while
        // Efficiency, which does not apply to a sword, unlocks at 0.
        assertEquals(3, menu.unlockedLevel(sharpness));
        assertEquals(1, menu.unlockedLevel(world.enchantment(Enchantments.MENDING)));
        assertEquals(0, menu.unlockedLevel(world.enchantment(Enchantments.EFFICIENCY)));
        // The selection starts at the sword's Sharpness 2, so the first plus reaches 3 and the
        // next two are ignored at the unlocked level.
        click(world, menu, Enchantments.SHARPNESS, 1, 3);
        assertEquals(3, menu.selectedLevel(sharpness));
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_CLEAR);
        assertEquals(0, menu.selectedLevel(sharpness));
        // After clear, a minus click at 0 stays at 0.
        click(world, menu, Enchantments.SHARPNESS, -1, 1);
        assertEquals(0, menu.selectedLevel(sharpness));
        // Taking the sword out and putting it back resets the selection to its current Sharpness
        // 2.
        menu.quickMoveStack(world.player, 0);
        menu.quickMoveStack(world.player, 36);
        assertEquals(2, menu.selectedLevel(sharpness));
    }

    @Test
    void unlockedLevelFollowsBaseLevelPylonsShelvesAndStagedMaximumUntilFullCharge() {
        // These cases fix the rules: 0 pylons gives the base of 1; 4 pylons with 7 shelves give 2;
        // staged maximum 3 with 14 shelves gives 2. Full charge (4 pylons, 15 shelves) lifts to
        // Sharpness's own 5. Without shelf scaling, the staged 3 applies with no shelves. The base
        // of 4 outranks a staged 2, and Knockback stays capped at its maximum of 2.
        assertEquals(1, unlocked("", 0, 15, Enchantments.SHARPNESS));
        assertEquals(2, unlocked("", 4, 7, Enchantments.SHARPNESS));
        assertEquals(5, unlocked("", 4, 15, Enchantments.SHARPNESS));
        assertEquals(2, unlocked("setup.staged_maximum_level = 3", 4, 14, Enchantments.SHARPNESS));
        assertEquals(5, unlocked("setup.staged_maximum_level = 3", 4, 15, Enchantments.SHARPNESS));
        assertEquals(3, unlocked("setup.staged_maximum_level = 3\nsetup.scale_levels_with_bookshelves = false", 4, 0, Enchantments.SHARPNESS));
        assertEquals(4, unlocked("setup.base_level_without_pylons = 4\nsetup.staged_maximum_level = 2", 0, 0, Enchantments.SHARPNESS));
        assertEquals(2, unlocked("setup.base_level_without_pylons = 4", 0, 0, Enchantments.KNOCKBACK));
    }

    @Test
    void applyingPaysTheCostLeavesExactlyTheChosenSetAndAwardsAdvancements() {
        TestWorld world = new TestWorld();
        world.fullyCharged();
        world.player.experienceLevel = 100;
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(world.enchantment(Enchantments.SHARPNESS), 2);
        sword.enchant(world.enchantment(Enchantments.LOOTING), 3);
        ArcaneNexusMenu menu = world.open(sword);
        click(world, menu, Enchantments.SHARPNESS, 1, 3);
        click(world, menu, Enchantments.KNOCKBACK, 1, 2);
        click(world, menu, Enchantments.LOOTING, -1, 3);
        // Sharpness 3+4+5, knockback 2*1+2*2, looting lowered by 3.
        assertEquals(21, menu.enchantmentCost());
        // Applying takes the 21 levels, 100 down to 79. Looting is removed, so exactly Sharpness 5
        // and Knockback 2 remain, and the cost drops to 0.
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertEquals(79, world.player.experienceLevel);
        ItemStack result = menu.inputStack();
        assertEquals(2, result.getEnchantments().size());
        assertEquals(5, result.getEnchantmentLevel(world.enchantment(Enchantments.SHARPNESS)));
        assertEquals(2, result.getEnchantmentLevel(world.enchantment(Enchantments.KNOCKBACK)));
        assertEquals(0, menu.enchantmentCost());
        assertTrue(world.awarded(FIRST_ENCHANTMENT) && world.awarded(MASTER_ENCHANTER));
        assertFalse(world.awarded(ARCANE_LOADOUT));

        // Adding Unbreaking, the third enchantment on the sword, is what earns ARCANE_LOADOUT.
        click(world, menu, Enchantments.UNBREAKING, 1, 1);
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertTrue(world.awarded(ARCANE_LOADOUT));
    }

    @Test
    void aBookBecomesAnEnchantedBookAndCreativePlayersPayNothing() {
        TestWorld world = new TestWorld();
        // In creative mode, Mending 1 shows a cost of 4, yet the apply succeeds at 0 levels and
        // takes nothing.
        world.player.getAbilities().instabuild = true;
        ArcaneNexusMenu menu = world.open(new ItemStack(Items.BOOK));
        click(world, menu, Enchantments.MENDING, 1, 1);
        assertEquals(4, menu.enchantmentCost());
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertTrue(menu.inputStack().is(Items.ENCHANTED_BOOK));
        assertEquals(0, world.player.experienceLevel);
        // The book's stored Mending stays when a level is added.
        click(world, menu, Enchantments.UNBREAKING, 1, 1);
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertEquals(Map.of(world.enchantment(Enchantments.MENDING), 1, world.enchantment(Enchantments.UNBREAKING), 1), menu.inputStack().getEnchantments());
        assertFalse(world.awarded(MASTER_ENCHANTER));
    }

    @Test
    void applyIsRefusedWhenShortOfLevelsWhenNothingChangedOrAboveTheUnlockedLevel() {
        // At 0 levels, Sharpness 5 is refused. At 50 levels, removing a pylon lowers the unlocked
        // level, so the same apply is refused again. Selecting back to no change is also refused,
        // with no levels taken and no advancement.
        TestWorld world = new TestWorld();
        world.fullyCharged();
        ArcaneNexusMenu menu = world.open(new ItemStack(Items.DIAMOND_SWORD));
        click(world, menu, Enchantments.SHARPNESS, 1, 5);
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertTrue(menu.inputStack().getEnchantments().isEmpty());

        world.player.experienceLevel = 50;
        world.place(TestWorld.NEXUS.offset(4, 0, 0), Blocks.AIR);
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertTrue(menu.inputStack().getEnchantments().isEmpty());

        click(world, menu, Enchantments.SHARPNESS, -1, 5);
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_APPLY);
        assertEquals(50, world.player.experienceLevel);
        assertFalse(world.awarded(FIRST_ENCHANTMENT));
    }

    @Test
    void repairCostsOneToTwentyLevelsByDamageAndRepairsFully() {
        // A diamond sword with 780 damage costs 10 levels; damage 1 costs 1 and 1560 costs 20. The
        // first repair, at 0 levels, is refused. At 30 levels it repairs fully, leaves 20, awards
        // XP_REPAIR and sets the cost back to 0.
        TestWorld world = new TestWorld();
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.setDamageValue(780);
        ArcaneNexusMenu menu = world.open(sword);
        assertEquals(10, menu.repairCost());
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_REPAIR);
        assertTrue(menu.inputStack().isDamaged());
        world.player.experienceLevel = 30;
        menu.clickMenuButton(world.player, ArcaneNexusMenu.BUTTON_REPAIR);
        assertFalse(menu.inputStack().isDamaged());
        assertEquals(20, world.player.experienceLevel);
        assertTrue(world.awarded(XP_REPAIR));
        assertEquals(0, menu.repairCost());

        menu.inputStack().setDamageValue(1);
        assertEquals(1, menu.repairCost());
        menu.inputStack().setDamageValue(1560);
        assertEquals(20, menu.repairCost());
    }

    @Test
    void openingAFullyChargedNexusAwardsFullPower() {
        // Opening without pylons or shelves does not award FULL_POWER; opening again after
        // fullyCharged does.
        TestWorld world = new TestWorld();
        world.open(ItemStack.EMPTY);
        assertFalse(world.awarded(FULL_POWER));
        world.fullyCharged();
        world.open(ItemStack.EMPTY);
        assertTrue(world.awarded(FULL_POWER));
    }

    /**
     * A fresh world per call, so each case's TOML and layout stand alone.
     */
    private static int unlocked(String toml, int pylons, int shelves, ResourceKey<Enchantment> enchantment) {
        TestWorld world = new TestWorld(toml);
        world.pylons(pylons);
        world.shelves(shelves);
        return world.open(new ItemStack(Items.DIAMOND_SWORD)).unlockedLevel(world.enchantment(enchantment));
    }

    /**
     * Each press is a separate clickMenuButton call, so limits are applied click by click.
     */
    private static void click(TestWorld world, ArcaneNexusMenu menu, ResourceKey<Enchantment> enchantment, int delta, int times) {
        int index = menu.enchantments().indexOf(world.enchantment(enchantment));
        for (int i = 0; i < times; i++) {
            menu.clickMenuButton(world.player, (delta > 0 ? ArcaneNexusMenu.BUTTON_PLUS_BASE : ArcaneNexusMenu.BUTTON_MINUS_BASE) + index);
        }
    }
}
