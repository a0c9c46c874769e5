// Stand-in for Minecraft's ServerPlayer: opens menus (NeoForge's openMenu with extra data), uses blocks and
// holds advancements; the client attached to it gets the menu and the screen.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public Minecraft client;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /**
     * The game mode's use of a block: the held item first, then the empty hand when the block lets it.
     */
    public InteractionResult useItemOn(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), pos);
        ItemStack stack = getMainHandItem();
        // Unlike Minecraft's game mode, there is no off-hand try, no sneak bypass and no item
        // useOn after the block passes.
        if (!stack.isEmpty()) {
            InteractionResult result = state.useItemOn(stack, level(), this, InteractionHand.MAIN_HAND, hit);
            if (result != InteractionResult.TRY_WITH_EMPTY_HAND) {
                return result;
            }
        }
        return state.useWithoutItem(level(), this, hit);
    }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        if (client != null) {
            menu.setSynchronizer(client.openMenu(menu.getType(), containerCounter, new RegistryFriendlyByteBuf().writeBlockPos(pos), provider.getDisplayName()));
        }
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            // Minecraft puts the inventory menu back and tells the client; here the field becomes
            // null and the client is not told.
            containerMenu = null;
        }
    }
}
