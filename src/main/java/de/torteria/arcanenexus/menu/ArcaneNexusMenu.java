/*
 * Runs a one-slot enchanting menu at a block position. The player places an item, raises or lowers
 * a chosen level for each registered enchantment through numbered buttons, then applies the
 * selection or repairs the item for experience levels. The levels that can be reached depend on
 * bookshelf power and pylon count around the position, which are scanned at most once per game
 * tick. They also depend on each enchantment's maximum from EnchantmentLevelResolver, computed
 * when the menu is built. Selections live only in selectedLevels and are dropped whenever the
 * input slot changes. Item and experience changes happen only on the server.
 */
package de.torteria.arcanenexus.menu;

import de.torteria.arcanenexus.ArcaneNexus;
import de.torteria.arcanenexus.advancement.ArcaneNexusAdvancements;
import de.torteria.arcanenexus.compat.EnchantmentLevelResolver;
import de.torteria.arcanenexus.config.ArcaneNexusServerConfig;
import de.torteria.arcanenexus.world.ArcaneNexusEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.Level;

public final class ArcaneNexusMenu extends AbstractContainerMenu {
    public static final int BUTTON_APPLY = 0;
    public static final int BUTTON_REPAIR = 1;
    public static final int BUTTON_CLEAR = 2;
    /**
     * Button ids from 1000 lower the enchantment at index id-1000, and ids from 10000 raise the
     * one at index id-10000, so 10003 raises index 3. Lowering only works for indices below 9000.
     */
    public static final int BUTTON_MINUS_BASE = 1000;
    public static final int BUTTON_PLUS_BASE = 10000;

    private static final int INPUT_SLOT = 0;
    private static final int PLAYER_INVENTORY_START = 1;
    /**
     * Exclusive end, so menu slots 1..36 are the player's inventory and hotbar.
     */
    private static final int PLAYER_INVENTORY_END = 37;

    private final Level level;
    private final BlockPos pos;
    private final ContainerLevelAccess access;
    private final HolderLookup.RegistryLookup<Enchantment> enchantmentLookup;
    /**
     * Sorted by identifier string so that the button indices refer to the same enchantment
     * wherever this list is built from the same registry.
     */
    private final List<Holder.Reference<Enchantment>> enchantments;
    private final Map<ResourceKey<Enchantment>, Integer> maximumLevels = new HashMap<>();
    private final Map<ResourceKey<Enchantment>, Integer> selectedLevels = new HashMap<>();
    /**
     * Long.MIN_VALUE marks the cache as stale, so the next read rescans the surroundings.
     */
    private long environmentCacheTick = Long.MIN_VALUE;
    private int cachedBookshelfPower;
    private int cachedPylonCount;

    private final SimpleContainer input = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            // Drops selections made for the previous item so they are not applied to a new one,
            // then notifies the menu so the change is broadcast.
            selectedLevels.clear();
            slotsChanged(this);
        }
    };

    public ArcaneNexusMenu(final int containerId, final Inventory playerInventory, final BlockPos pos) {
        super(ArcaneNexus.ARCANE_NEXUS_MENU.get(), containerId);
        this.level = playerInventory.player.level();
        this.pos = pos;
        this.access = ContainerLevelAccess.create(level, pos);
        this.enchantmentLookup = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        this.enchantments = enchantmentLookup.listElements()
                .sorted(Comparator.comparing(holder -> holder.key().identifier().toString()))
                .toList();

        for (final Holder.Reference<Enchantment> enchantment : enchantments) {
            // Resolving once here avoids reflective calls every time the screen asks for a
            // maximum.
            maximumLevels.put(enchantment.key(), EnchantmentLevelResolver.effectiveMaxLevel(enchantment));
        }

        addSlot(new Slot(input, INPUT_SLOT, 35, 45) {
            @Override
            public boolean mayPlace(final ItemStack stack) {
                // Accepts plain books, damageable items and items that can store enchantments; the
                // slot holds at most one item.
                return stack.is(Items.BOOK)
                        || stack.isDamageableItem()
                        || EnchantmentHelper.canStoreEnchantments(stack);
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        addStandardInventorySlots(playerInventory, 88, 188);
        // A player who opens the menu at a setup that is already complete earns the advancement
        // right away, on the server only.
        if (!level.isClientSide() && playerInventory.player instanceof ServerPlayer serverPlayer && isMaxed()) {
            ArcaneNexusAdvancements.award(serverPlayer, ArcaneNexusAdvancements.FULL_POWER);
        }
    }

    public List<Holder.Reference<Enchantment>> enchantments() {
        return enchantments;
    }

    public ItemStack inputStack() {
        return input.getItem(INPUT_SLOT);
    }

    public int bookshelfPower() {
        updateEnvironmentCache();
        return cachedBookshelfPower;
    }

    public int requiredBookshelfPower() {
        return ArcaneNexusEnvironment.requiredBookshelfPower();
    }

    public int bookshelfRadius() {
        return ArcaneNexusEnvironment.bookshelfRadius();
    }

    public boolean hasMaximumBookshelfPower() {
        return bookshelfPower() >= requiredBookshelfPower();
    }

    public int pylonCount() {
        updateEnvironmentCache();
        return cachedPylonCount;
    }

    public int requiredPylons() {
        return ArcaneNexusEnvironment.requiredPylons();
    }

    public int pylonRadius() {
        return ArcaneNexusEnvironment.pylonRadius();
    }

    private void updateEnvironmentCache() {
        final long gameTime = level.getGameTime();
        // Repeated reads in one tick reuse the last scan instead of scanning the world again.
        if (environmentCacheTick == gameTime) {
            return;
        }
        environmentCacheTick = gameTime;
        cachedBookshelfPower = ArcaneNexusEnvironment.bookshelfPower(level, pos);
        cachedPylonCount = ArcaneNexusEnvironment.pylonCount(level, pos);
    }

    public boolean isMaxed() {
        return hasMaximumBookshelfPower() && pylonCount() >= requiredPylons();
    }

    public boolean supports(final Holder<Enchantment> enchantment) {
        final ItemStack stack = inputStack();
        return !stack.isEmpty() && (stack.is(Items.BOOK) || stack.supportsEnchantment(enchantment));
    }

    public int maximumLevel(final Holder<Enchantment> enchantment) {
        // Non-reference holders, or keys missing from the cache, are resolved directly.
        if (enchantment instanceof Holder.Reference<Enchantment> reference) {
            final Integer cached = maximumLevels.get(reference.key());
            if (cached != null) {
                return cached;
            }
        }
        return EnchantmentLevelResolver.effectiveMaxLevel(enchantment);
    }

    public int unlockedLevel(final Holder<Enchantment> enchantment) {
        // Enchantments the current item cannot take, or an empty slot, unlock nothing.
        if (!supports(enchantment)) {
            return 0;
        }

        final int maxLevel = maximumLevel(enchantment);
        // Single-level enchantments are always available once supported.
        if (maxLevel == 1) {
            return 1;
        }
        // A complete setup unlocks the full maximum, including levels above the staged ceiling.
        if (isMaxed()) {
            return maxLevel;
        }

        final int baseLevel = Math.min(maxLevel, ArcaneNexusServerConfig.baseLevelWithoutPylons());
        final int stagedMaximum = Math.min(maxLevel, ArcaneNexusServerConfig.stagedMaximumLevel());
        // When the staged ceiling is not above the base level, there is no progression left to
        // scale.
        if (stagedMaximum <= baseLevel) {
            return stagedMaximum;
        }

        final int requiredPylons = requiredPylons();
        // Extra pylons beyond the requirement add nothing, and the inner max guards a requirement
        // of 0.
        final int activePylons = Math.clamp(pylonCount(), 0, Math.max(0, requiredPylons));
        // Linear scaling with integer division: base 1, staged 5, four required pylons and two
        // active give 1 + 4*2/4 = 3.
        final int pylonLimit = requiredPylons <= 0
                ? stagedMaximum
                : baseLevel + ((stagedMaximum - baseLevel) * activePylons / requiredPylons);

        final int requiredShelfPower = requiredBookshelfPower();
        int shelfLimit = stagedMaximum;
        if (ArcaneNexusServerConfig.scaleLevelsWithBookshelves() && requiredShelfPower > 0) {
            final int shelfPower = Math.clamp(bookshelfPower(), 0, requiredShelfPower);
            // The same scaling applied to shelf power: 9 of 15 gives 1 + 4*9/15 = 3. The result is
            // the lower of the pylon and shelf limits.
            shelfLimit = baseLevel + ((stagedMaximum - baseLevel) * shelfPower / requiredShelfPower);
        }

        return Math.min(stagedMaximum, Math.min(pylonLimit, shelfLimit));
    }

    public int currentLevel(final Holder<Enchantment> enchantment) {
        final ItemStack stack = inputStack();
        // Reads the level stored on the item, which is 0 when the item does not have that
        // enchantment.
        return stack.isEmpty() ? 0 : EnchantmentHelper.getEnchantmentsForCrafting(stack).getLevel(enchantment);
    }

    public int selectedLevel(final Holder.Reference<Enchantment> enchantment) {
        // With no explicit selection, the current level is the selection, so untouched
        // enchantments cost nothing.
        return selectedLevels.getOrDefault(enchantment.key(), currentLevel(enchantment));
    }

    /**
     * Raising a level charges weight times each newly gained level: weight 2 from 1 to 3 costs 2*2
     * + 2*3 = 10. Lowering a level charges the number of levels removed. The running total is kept
     * in a long and capped at Integer.MAX_VALUE.
     */
    public int enchantmentCost() {
        final ItemStack stack = inputStack();
        if (stack.isEmpty()) {
            return 0;
        }

        long total = 0;
        for (final Holder.Reference<Enchantment> enchantment : enchantments) {
            final int current = currentLevel(enchantment);
            final int target = selectedLevel(enchantment);
            if (target == current) {
                continue;
            }

            final int weight = Math.max(1, enchantment.value().getAnvilCost());
            if (target > current) {
                for (int level = current + 1; level <= target; level++) {
                    total = Math.min(Integer.MAX_VALUE, total + ((long) weight * level));
                }
            } else {
                total = Math.min(Integer.MAX_VALUE, total + Math.max(1, current - target));
            }
        }
        return (int) total;
    }

    public int repairCost() {
        final ItemStack stack = inputStack();
        if (stack.isEmpty() || !stack.isDamageableItem() || !stack.isDamaged()) {
            return 0;
        }
        final double damagedFraction = (double) stack.getDamageValue() / Math.max(1, stack.getMaxDamage());
        // Charges up to 20 levels in proportion to wear, rounded up: 100 damage of 250 costs 8,
        // and any damage costs at least 1.
        return Math.max(1, (int) Math.ceil(damagedFraction * 20.0));
    }

    public boolean canAfford(final Player player, final int levels) {
        // Creative-mode players and zero costs always pass.
        return levels <= 0 || player.getAbilities().instabuild || player.experienceLevel >= levels;
    }

    @Override
    public boolean clickMenuButton(final Player player, final int buttonId) {
        // Any button press forces a fresh scan, so the checks that follow see the current
        // surroundings.
        environmentCacheTick = Long.MIN_VALUE;
        if (buttonId == BUTTON_APPLY) {
            // Only the server changes the item and experience, but returning true on both sides
            // acknowledges the click.
            if (!level.isClientSide()) {
                applyEnchantments(player);
            }
            return true;
        }
        if (buttonId == BUTTON_REPAIR) {
            if (!level.isClientSide()) {
                repairItem(player);
            }
            return true;
        }
        if (buttonId == BUTTON_CLEAR) {
            // Marks every enchantment that is present or already selected for removal; like the
            // level buttons, this is not gated by side.
            for (final Holder.Reference<Enchantment> enchantment : enchantments) {
                if (currentLevel(enchantment) > 0 || selectedLevels.containsKey(enchantment.key())) {
                    selectedLevels.put(enchantment.key(), 0);
                }
            }
            return true;
        }

        // Checked before the minus branch because every plus id is also at or above
        // BUTTON_MINUS_BASE.
        if (buttonId >= BUTTON_PLUS_BASE) {
            adjustLevel(buttonId - BUTTON_PLUS_BASE, 1);
            return true;
        }
        if (buttonId >= BUTTON_MINUS_BASE) {
            adjustLevel(buttonId - BUTTON_MINUS_BASE, -1);
            return true;
        }
        return false;
    }

    private void adjustLevel(final int index, final int delta) {
        if (index < 0 || index >= enchantments.size()) {
            return;
        }
        final Holder.Reference<Enchantment> enchantment = enchantments.get(index);
        // Clamps to 0..unlocked, so an enchantment the item cannot take ends up selected at 0.
        final int next = Math.clamp(selectedLevel(enchantment) + delta, 0, unlockedLevel(enchantment));
        selectedLevels.put(enchantment.key(), next);
    }

    private void applyEnchantments(final Player player) {
        final ItemStack stack = inputStack();
        // The cost is recomputed here from the server's own selections instead of using a value
        // sent by the client.
        final int cost = enchantmentCost();
        if (!stillValid(player) || stack.isEmpty() || cost <= 0 || !canAfford(player, cost)) {
            return;
        }

        // The whole apply is refused if any changed level now exceeds what is unlocked, for
        // example after a pylon was removed.
        for (final Holder.Reference<Enchantment> enchantment : enchantments) {
            final int current = currentLevel(enchantment);
            final int target = selectedLevel(enchantment);
            if (target != current && target > unlockedLevel(enchantment)) {
                return;
            }
        }

        final List<EnchantmentInstance> requested = new ArrayList<>();
        boolean hasMaximumLevel = false;
        for (final Holder.Reference<Enchantment> enchantment : enchantments) {
            final int current = currentLevel(enchantment);
            final int target = selectedLevel(enchantment);
            final int allowed = unlockedLevel(enchantment);
            // Existing enchantments left unchanged are kept even if they are no longer supported;
            // changed ones need a valid target above 0, so a target of 0 drops the enchantment.
            final boolean unchangedExisting = target == current && current > 0;
            final boolean validChangedTarget = target > 0 && target <= allowed && supports(enchantment);
            if (unchangedExisting || validChangedTarget) {
                requested.add(new EnchantmentInstance(enchantment, target));
                // Only an enchantment that was changed and reached its maximum counts toward the
                // master advancement.
                if (target != current && target == maximumLevel(enchantment)) {
                    hasMaximumLevel = true;
                }
            }
        }

        // Clear existing enchantments first so the selected levels replace them.
        EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.removeIf(enchantment -> true));
        // The returned stack may differ from the input, so it replaces the slot contents instead
        // of editing them in place.
        final ItemStack result = stack.getItem().applyEnchantments(stack, requested);
        input.setItem(INPUT_SLOT, result);
        if (!player.getAbilities().instabuild) {
            player.giveExperienceLevels(-cost);
        }
        selectedLevels.clear();
        input.setChanged();
        broadcastChanges();
        if (player instanceof ServerPlayer serverPlayer && !requested.isEmpty()) {
            ArcaneNexusAdvancements.award(serverPlayer, ArcaneNexusAdvancements.FIRST_ENCHANTMENT);
            if (requested.size() >= 3) {
                ArcaneNexusAdvancements.award(serverPlayer, ArcaneNexusAdvancements.ARCANE_LOADOUT);
            }
            // The setup is checked again so the advancement reflects the surroundings at the
            // moment of applying.
            if (isMaxed() && hasMaximumLevel) {
                ArcaneNexusAdvancements.award(serverPlayer, ArcaneNexusAdvancements.MASTER_ENCHANTER);
            }
        }
    }

    private void repairItem(final Player player) {
        final ItemStack stack = inputStack();
        final int cost = repairCost();
        if (!stillValid(player) || stack.isEmpty() || cost <= 0 || !canAfford(player, cost)) {
            return;
        }

        // Repair always restores full durability for the single computed cost.
        stack.setDamageValue(0);
        if (!player.getAbilities().instabuild) {
            player.giveExperienceLevels(-cost);
        }
        input.setChanged();
        broadcastChanges();
        if (player instanceof ServerPlayer serverPlayer) {
            ArcaneNexusAdvancements.award(serverPlayer, ArcaneNexusAdvancements.XP_REPAIR);
        }
    }

    @Override
    public ItemStack quickMoveStack(final Player player, final int slotIndex) {
        // Shift-clicking the input sends it to the player inventory from the end, and
        // shift-clicking anywhere else tries only the input slot.
        final Slot slot = slots.get(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        final ItemStack source = slot.getItem();
        final ItemStack copy = source.copy();
        if (slotIndex == INPUT_SLOT) {
            if (!moveItemStackTo(source, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(source, INPUT_SLOT, INPUT_SLOT + 1, false)) {
            return ItemStack.EMPTY;
        }

        if (source.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return copy;
    }

    @Override
    public void removed(final Player player) {
        super.removed(player);
        // Gives the input item back to the player when the menu closes, so it is not lost with the
        // menu.
        clearContainer(player, input);
    }

    @Override
    public boolean stillValid(final Player player) {
        // Fails once the block is no longer the Nexus or the player has moved too far away.
        return stillValid(access, player, ArcaneNexus.ARCANE_NEXUS.get());
    }

    @Override
    public void slotsChanged(final Container container) {
        super.slotsChanged(container);
        // Pushes slot changes to the client immediately after each change to the input.
        broadcastChanges();
    }
}
