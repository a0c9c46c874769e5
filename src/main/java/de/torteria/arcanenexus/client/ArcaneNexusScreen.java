/*
 * Client screen for the Arcane Nexus menu that draws a custom panel and turns clicks into menu
 * button ids. The panel holds an input slot, a searchable and scrollable enchantment list with
 * minus and plus controls per row, three action buttons and the player inventory. Shown values
 * such as power, pylons, costs and levels are read from the menu or the local player on every
 * frame, so the screen keeps only the search text and scroll offset. Drawing, clicking and
 * scrolling each rebuild the filtered list from the search box and share the layout constants, so
 * row geometry in drawDynamic and mouseClicked must stay in step. Button presses are applied to
 * the local menu and sent to the server through the game mode.
 */
package de.torteria.arcanenexus.client;

import de.torteria.arcanenexus.menu.ArcaneNexusMenu;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.enchantment.Enchantment;
import org.lwjgl.glfw.GLFW;

public final class ArcaneNexusScreen extends AbstractContainerScreen<ArcaneNexusMenu> {
    /**
     * Panel size in pixels, passed to the superclass as the image size; all other offsets below
     * are relative to leftPos and topPos.
     */
    private static final int WIDTH = 338;
    private static final int HEIGHT = 278;
    private static final int INPUT_X = 35;
    private static final int INPUT_Y = 45;
    private static final int SEARCH_X = 94;
    private static final int SEARCH_Y = 27;
    private static final int SEARCH_W = 232;
    private static final int SEARCH_H = 18;
    private static final int LIST_X = 94;
    private static final int LIST_Y = 50;
    private static final int LIST_W = 232;
    private static final int LIST_H = 92;
    private static final int ROW_H = 14;
    /**
     * Integer division gives 6 whole rows (92 / 14), leaving 8 pixels of list height unused at the
     * bottom.
     */
    private static final int VISIBLE_ROWS = LIST_H / ROW_H;
    private static final int BUTTON_Y = 148;
    private static final int PLAYER_INVENTORY_X = 88;
    private static final int PLAYER_INVENTORY_Y = 188;

    /**
     * Index into the filtered list of the first visible row; it is clamped on every draw and
     * scroll, so a shrinking result cannot leave it past the end.
     */
    private int scrollOffset;
    /**
     * Null until the first init call, which is why the methods that read it check for null.
     */
    private EditBox searchBox;

    public ArcaneNexusScreen(ArcaneNexusMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, WIDTH, HEIGHT);
        this.titleLabelX = 12;
        this.titleLabelY = 9;
        this.inventoryLabelX = PLAYER_INVENTORY_X;
        // Places the inventory label 14 pixels above the first player inventory row at y 188.
        this.inventoryLabelY = 174;
    }

    @Override
    protected void init() {
        // Saved before a new box replaces the old one, so calling init again, as on a window
        // resize, keeps the current query.
        String previousSearch = this.searchBox == null ? "" : this.searchBox.getValue();
        super.init();
        this.searchBox = new EditBox(this.font,
                this.leftPos + SEARCH_X,
                this.topPos + SEARCH_Y,
                SEARCH_W,
                SEARCH_H,
                Component.translatable("gui.arcane_nexus.search"));
        this.searchBox.setHint(Component.translatable("gui.arcane_nexus.search_hint"));
        this.searchBox.setMaxLength(80);
        this.searchBox.setCanLoseFocus(true);
        // Any edit jumps back to the top, since the old offset may point past the new, shorter
        // result.
        this.searchBox.setResponder(value -> this.scrollOffset = 0);
        this.searchBox.setValue(previousSearch);
        this.addRenderableWidget(this.searchBox);
        // Focusing the box on open lets the player type a query at once.
        this.setInitialFocus(this.searchBox);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The panel is drawn before the superclass pass so it lies underneath, and the dynamic
        // text afterwards so it sits on top.
        this.drawPanel(graphics);
        super.extractContents(graphics, mouseX, mouseY, partialTick);
        this.drawDynamic(graphics);
    }

    /**
     * Draws only static chrome. The button rectangles here must match the hit boxes in
     * mouseClicked, and the slot frames must match the menu's slot positions.
     */
    private void drawPanel(GuiGraphicsExtractor graphics) {
        int x = this.leftPos;
        int y = this.topPos;

        graphics.fill(x, y, x + WIDTH, y + HEIGHT, 0xFF0D0916);
        graphics.outline(x, y, WIDTH, HEIGHT, 0xFFB58AFF);
        graphics.fill(x + 1, y + 1, x + WIDTH - 1, y + 4, 0xFF6D36A8);

        graphics.fill(x + 7, y + 27, x + 84, y + 164, 0xFF171024);
        graphics.outline(x + 7, y + 27, 77, 137, 0xFF62428E);
        graphics.fill(x + 11, y + 31, x + 80, y + 160, 0xFF100B1A);

        this.drawSlotFrame(graphics, x + INPUT_X, y + INPUT_Y, true);

        graphics.fill(x + SEARCH_X - 4, y + SEARCH_Y - 4, x + SEARCH_X + SEARCH_W + 4, y + 171, 0xFF151020);
        graphics.outline(x + SEARCH_X - 4, y + SEARCH_Y - 4, SEARCH_W + 8, 148, 0xFF60408F);
        graphics.fill(x + LIST_X, y + LIST_Y, x + LIST_X + LIST_W, y + LIST_Y + LIST_H, 0xFF0F0B17);
        graphics.outline(x + LIST_X, y + LIST_Y, LIST_W, LIST_H, 0xFF64468E);

        this.drawButton(graphics, x + 94, y + BUTTON_Y, 72, 18, Component.translatable("gui.arcane_nexus.enchant"));
        this.drawButton(graphics, x + 172, y + BUTTON_Y, 72, 18, Component.translatable("gui.arcane_nexus.repair"));
        this.drawButton(graphics, x + 250, y + BUTTON_Y, 76, 18, Component.translatable("gui.arcane_nexus.clear"));

        graphics.fill(x + 7, y + 170, x + WIDTH - 7, y + HEIGHT - 7, 0xFF15101F);
        graphics.outline(x + 7, y + 170, WIDTH - 14, 101, 0xFF5D427E);
        graphics.fill(x + 12, y + 181, x + WIDTH - 12, y + HEIGHT - 12, 0xFF0C0912);
        // Thin divider in the 4-pixel gap between the third inventory row, which ends at 188 + 54,
        // and the hotbar at 188 + 58.
        graphics.fill(x + PLAYER_INVENTORY_X - 3, y + PLAYER_INVENTORY_Y + 55, x + PLAYER_INVENTORY_X + 165, y + PLAYER_INVENTORY_Y + 57, 0xFF3D2B55);
        this.drawPlayerInventoryFrames(graphics, x, y);
    }

    /**
     * Recomputes everything each frame from the menu and the player, so the shown values follow
     * them without any caching here.
     */
    private void drawDynamic(GuiGraphicsExtractor graphics) {
        int x = this.leftPos;
        int y = this.topPos;
        int power = this.menu.bookshelfPower();
        int pylons = this.menu.pylonCount();
        int enchantCost = this.menu.enchantmentCost();
        int repairCost = this.menu.repairCost();

        graphics.text(this.font, this.title, x + this.titleLabelX, y + this.titleLabelY, 0xFFF0E7FF);
        graphics.text(this.font,
                Component.translatable("gui.arcane_nexus.power", power, this.menu.requiredBookshelfPower()),
                x + 94,
                y + 14,
                this.menu.hasMaximumBookshelfPower() ? 0xFF72FFB5 : 0xFFD9C9F2);
        graphics.text(this.font,
                Component.translatable("gui.arcane_nexus.pylons", pylons, this.menu.requiredPylons()),
                x + 205,
                y + 14,
                pylons >= this.menu.requiredPylons() ? 0xFF72FFB5 : 0xFFD9C9F2);

        // Shows 0 levels when there is no local player instead of failing.
        int playerLevels = this.minecraft.player == null ? 0 : this.minecraft.player.experienceLevel;
        graphics.centeredText(this.font,
                Component.translatable("gui.arcane_nexus.player_xp", playerLevels),
                x + 45,
                y + 71,
                0xFF91FF8A);
        graphics.centeredText(this.font, Component.translatable("gui.arcane_nexus.cost"), x + 45, y + 84, 0xFFC7B0EC);
        this.drawRadialCost(graphics, x + 45, y + 110, enchantCost);
        // The number is drawn over the centre of the ring of dots and turns red when the player
        // cannot pay.
        graphics.centeredText(this.font, Integer.toString(enchantCost), x + 45, y + 106, this.canAfford(enchantCost) ? 0xFFFFFFFF : 0xFFFF6B78);

        List<EnchantmentEntry> filtered = this.filteredEnchantments();
        // Clamping keeps the offset valid after the filter shrinks; for example, 8 results give a
        // maxOffset of 2, so an offset of 5 becomes 2.
        int maxOffset = Math.max(0, filtered.size() - VISIBLE_ROWS);
        this.scrollOffset = Math.clamp(this.scrollOffset, 0, maxOffset);

        // Clip to the list interior so row highlights and names cannot spill over the border.
        graphics.enableScissor(x + LIST_X + 1, y + LIST_Y + 1, x + LIST_X + LIST_W - 1, y + LIST_Y + LIST_H - 1);
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int filteredIndex = this.scrollOffset + row;
            if (filteredIndex >= filtered.size()) {
                break;
            }

            EnchantmentEntry entry = filtered.get(filteredIndex);
            Holder.Reference<Enchantment> enchantment = entry.enchantment();
            // Rows start 4 pixels below the list top with a 14-pixel pitch; mouseClicked uses the
            // same formula for its hit boxes.
            int rowY = y + LIST_Y + 4 + row * ROW_H;
            boolean supported = this.menu.supports(enchantment);
            int unlocked = this.menu.unlockedLevel(enchantment);
            int maximum = this.menu.maximumLevel(enchantment);
            int selected = this.menu.selectedLevel(enchantment);

            // Greyed out when the item does not support the enchantment or no level of it is
            // unlocked.
            int color = supported && unlocked > 0 ? 0xFFEDE4FF : 0xFF746B7D;
            // Selected rows get a highlight; otherwise odd rows get a faint stripe.
            if (selected > 0) {
                graphics.fill(x + LIST_X + 2, rowY - 1, x + LIST_X + LIST_W - 6, rowY + 12, 0xFF291B3D);
            } else if ((row & 1) == 1) {
                graphics.fill(x + LIST_X + 2, rowY - 1, x + LIST_X + LIST_W - 6, rowY + 12, 0xFF15101D);
            }

            // Names are shortened to 150 pixels so they end before the minus control at offset
            // 170.
            String name = this.trim(enchantment.value().description().getString(), 150);
            graphics.text(this.font, name, x + LIST_X + 5, rowY + 2, color);

            this.drawMiniButton(graphics, x + LIST_X + 170, rowY, "-", selected > 0);
            // Shows selected/unlocked while some levels are still locked, for example 1/2 when 2
            // of 3 levels are unlocked; once all are unlocked, only the selected level is shown.
            String levelText = unlocked < maximum ? selected + "/" + unlocked : Integer.toString(selected);
            graphics.centeredText(this.font, levelText, x + LIST_X + 195, rowY + 2, color);
            // The enabled flag only changes the look; mouseClicked sends plus and minus clicks
            // either way.
            this.drawMiniButton(graphics, x + LIST_X + 211, rowY, "+", supported && selected < unlocked);
        }
        graphics.disableScissor();

        if (filtered.isEmpty()) {
            graphics.centeredText(this.font,
                    Component.translatable("gui.arcane_nexus.no_results"),
                    x + LIST_X + LIST_W / 2,
                    y + LIST_Y + 41,
                    0xFF8F829E);
        }

        // The scrollbar appears only on overflow. With 30 results, the thumb is max(10, 92*6/30) =
        // 18, travel is 92 - 18 - 4 = 70 and maxOffset is 24, so an offset of 12 puts the thumb 35
        // pixels down.
        if (filtered.size() > VISIBLE_ROWS) {
            int trackX = x + LIST_X + LIST_W - 4;
            int thumbHeight = Math.max(10, LIST_H * VISIBLE_ROWS / filtered.size());
            int travel = LIST_H - thumbHeight - 4;
            int thumbY = y + LIST_Y + 2 + (maxOffset == 0 ? 0 : travel * this.scrollOffset / maxOffset);
            graphics.fill(trackX, y + LIST_Y + 2, trackX + 2, y + LIST_Y + LIST_H - 2, 0xFF30223F);
            graphics.fill(trackX - 1, thumbY, trackX + 3, thumbY + thumbHeight, 0xFFB184FF);
        }

        // Match count against the full list, such as 5/40 while a query is active.
        graphics.text(this.font, filtered.size() + "/" + this.menu.enchantments().size(), x + WIDTH - 39, y + 14, 0xFF9B8CAA);

        graphics.centeredText(this.font,
                Component.translatable(this.menu.isMaxed() ? "gui.arcane_nexus.setup_max" : "gui.arcane_nexus.setup_incomplete"),
                x + 45,
                y + 132,
                this.menu.isMaxed() ? 0xFF72FFB5 : 0xFFC4AFE9);
        graphics.centeredText(this.font,
                Component.translatable("gui.arcane_nexus.repair_cost", repairCost),
                x + 45,
                y + 146,
                this.canAfford(repairCost) ? 0xFFC4AFE9 : 0xFFFF777E);
        graphics.text(this.font, this.playerInventoryTitle, x + this.inventoryLabelX, y + this.inventoryLabelY, 0xFFDCCCF3);
    }

    /**
     * Builds the rows to show, keeping each match's index in the menu's full list. A blank query
     * matches everything; otherwise the query must appear in the translated name or the registry
     * identifier. Because it reads the box live, it reflects the current text on every draw, click
     * and scroll.
     */
    private List<EnchantmentEntry> filteredEnchantments() {
        String query = normalize(this.searchBox == null ? "" : this.searchBox.getValue());
        List<EnchantmentEntry> result = new ArrayList<>();
        List<Holder.Reference<Enchantment>> all = this.menu.enchantments();

        for (int index = 0; index < all.size(); index++) {
            Holder.Reference<Enchantment> enchantment = all.get(index);
            String name = normalize(enchantment.value().description().getString());
            String identifier = normalize(enchantment.key().identifier().toString());
            if (query.isEmpty() || name.contains(query) || identifier.contains(query)) {
                result.add(new EnchantmentEntry(index, enchantment));
            }
        }

        return result;
    }

    /**
     * Decomposes accented letters (NFD) and strips the combining marks so that e matches é.
     * Lower-casing with Locale.ROOT avoids locale-specific case rules, and trim makes a query of
     * only spaces count as empty.
     */
    private static String normalize(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFD)
                .replaceAll("\\p{M}+", "")
                .toLowerCase(Locale.ROOT)
                .trim();
    }

    /**
     * Three rows of nine slots at an 18-pixel pitch, then the hotbar at +58, which is 54 pixels of
     * rows plus a 4-pixel gap.
     */
    private void drawPlayerInventoryFrames(GuiGraphicsExtractor graphics, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.drawSlotFrame(graphics, x + PLAYER_INVENTORY_X + column * 18, y + PLAYER_INVENTORY_Y + row * 18, false);
            }
        }

        for (int column = 0; column < 9; column++) {
            this.drawSlotFrame(graphics, x + PLAYER_INVENTORY_X + column * 18, y + PLAYER_INVENTORY_Y + 58, false);
        }
    }

    /**
     * An 18x18 dark frame around the 16x16 slot area; the brighter border marks the input slot.
     */
    private void drawSlotFrame(GuiGraphicsExtractor graphics, int slotX, int slotY, boolean highlighted) {
        int border = highlighted ? 0xFFBFA0FF : 0xFF67527E;
        graphics.fill(slotX - 1, slotY - 1, slotX + 17, slotY + 17, 0xFF07050B);
        graphics.outline(slotX - 1, slotY - 1, 18, 18, border);
        graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0xFF17111F);
    }

    /**
     * Twelve dots placed like clock positions at a radius of about 18, running clockwise from the
     * top, since negative y is up.
     */
    private void drawRadialCost(GuiGraphicsExtractor graphics, int centerX, int centerY, int cost) {
        int[][] offsets = {
                {0, -18}, {8, -16}, {15, -10}, {18, 0}, {15, 10}, {8, 16},
                {0, 18}, {-8, 16}, {-15, 10}, {-18, 0}, {-15, -10}, {-8, -16}
        };
        // One dot per 4 cost, rounded up and capped at 12. A cost of 10 lights ceil(2.5) = 3 dots,
        // 48 or more lights all of them, and 0 lights none.
        int active = Math.min(offsets.length, (int) Math.ceil(cost / 4.0D));

        for (int i = 0; i < offsets.length; i++) {
            // Lit dots turn red when the player cannot afford the cost.
            int color = i < active ? (this.canAfford(cost) ? 0xFFBD75FF : 0xFFFF5D75) : 0xFF39264D;
            int px = centerX + offsets[i][0];
            int py = centerY + offsets[i][1];
            graphics.fill(px - 2, py - 2, px + 2, py + 2, color);
        }
    }

    private void drawButton(GuiGraphicsExtractor graphics, int x, int y, int width, int height, Component text) {
        graphics.fill(x, y, x + width, y + height, 0xFF2A1942);
        graphics.outline(x, y, width, height, 0xFF9568DB);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 3, 0xFF5C338D);
        // Centres the text vertically for an 8-pixel line, so with a height of 18 it is drawn 5
        // pixels down.
        graphics.centeredText(this.font, text, x + width / 2, y + (height - 8) / 2, 0xFFF5EEFF);
    }

    /**
     * A 13x12 face whose colours depend only on enabled; mouseClicked tests the same 13x12 box.
     */
    private void drawMiniButton(GuiGraphicsExtractor graphics, int x, int y, String text, boolean enabled) {
        graphics.fill(x, y, x + 13, y + 12, enabled ? 0xFF382255 : 0xFF211B28);
        graphics.outline(x, y, 13, 12, enabled ? 0xFFA678ED : 0xFF4C4454);
        graphics.centeredText(this.font, text, x + 6, y + 2, enabled ? 0xFFFFFFFF : 0xFF756C7D);
    }

    /**
     * False without a local player; otherwise the menu decides from the player and the cost.
     */
    private boolean canAfford(int cost) {
        return this.minecraft.player != null && this.menu.canAfford(this.minecraft.player, cost);
    }

    /**
     * Drops one character at a time from the end until the text plus "..." fits maxWidth; if even
     * "..." alone is too wide, the loop reaches 0 and only "..." is returned.
     */
    private String trim(String text, int maxWidth) {
        if (this.font.width(text) <= maxWidth) {
            return text;
        }

        String suffix = "...";
        int end = text.length();
        while (end > 0 && this.font.width(text.substring(0, end) + suffix) > maxWidth) {
            end--;
        }
        return text.substring(0, Math.max(0, end)) + suffix;
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // All labels are drawn with explicit coordinates in drawDynamic().
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // While the search box has focus, every key is consumed here, so letters such as the
        // inventory key go into the box and never reach the container screen's own handling, which
        // would close the screen.
        if (this.searchBox != null && this.searchBox.isFocused()) {
            // Escape only unfocuses the box, so a second Escape is needed to close the screen.
            if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
                this.searchBox.setFocused(false);
                return true;
            }
            this.searchBox.keyPressed(event);
            return true;
        }

        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (this.searchBox != null && this.searchBox.isFocused()) {
            return this.searchBox.charTyped(event);
        }

        return super.charTyped(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Clicks on the box go to the superclass, which focuses the widget under the mouse.
        if (this.searchBox != null && this.searchBox.isMouseOver(event.x(), event.y())) {
            return super.mouseClicked(event, doubleClick);
        }

        // Any other left click unfocuses the search box before it is handled.
        if (this.searchBox != null && event.button() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            this.searchBox.setFocused(false);
        }

        // Only left clicks drive the custom controls; other buttons are passed on unchanged.
        if (event.button() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return super.mouseClicked(event, doubleClick);
        }

        double mouseX = event.x();
        double mouseY = event.y();
        int x = this.leftPos;
        int y = this.topPos;

        // Button ids: 0 enchant, 1 repair, 2 clear, 1000 + index decrement, 10000 + index increment
        if (inside(mouseX, mouseY, x + 94, y + BUTTON_Y, 72, 18)) {
            this.sendButton(ArcaneNexusMenu.BUTTON_APPLY);
            return true;
        }
        if (inside(mouseX, mouseY, x + 172, y + BUTTON_Y, 72, 18)) {
            this.sendButton(ArcaneNexusMenu.BUTTON_REPAIR);
            return true;
        }
        if (inside(mouseX, mouseY, x + 250, y + BUTTON_Y, 76, 18)) {
            this.sendButton(ArcaneNexusMenu.BUTTON_CLEAR);
            return true;
        }

        // Rebuilds the filtered list and walks the visible rows with the same geometry as
        // drawDynamic, so a click hits the row on screen. The id uses menuIndex, the position in
        // the menu's full list, so plus on the entry at menu index 3 sends BUTTON_PLUS_BASE + 3
        // whatever the filter.
        List<EnchantmentEntry> filtered = this.filteredEnchantments();
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int filteredIndex = this.scrollOffset + row;
            if (filteredIndex >= filtered.size()) {
                break;
            }

            EnchantmentEntry entry = filtered.get(filteredIndex);
            int rowY = y + LIST_Y + 4 + row * ROW_H;
            if (inside(mouseX, mouseY, x + LIST_X + 170, rowY, 13, 12)) {
                this.sendButton(ArcaneNexusMenu.BUTTON_MINUS_BASE + entry.menuIndex());
                return true;
            }
            if (inside(mouseX, mouseY, x + LIST_X + 211, rowY, 13, 12)) {
                this.sendButton(ArcaneNexusMenu.BUTTON_PLUS_BASE + entry.menuIndex());
                return true;
            }
        }

        // Clicks outside every custom control fall through to the superclass.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        int x = this.leftPos + LIST_X;
        int y = this.topPos + LIST_Y;
        // Only the list area scrolls. signum makes each wheel step move exactly one row whatever
        // its size, and wheel up (positive scrollY) lowers the offset toward the top.
        if (inside(mouseX, mouseY, x, y, LIST_W, LIST_H)) {
            int maxOffset = Math.max(0, this.filteredEnchantments().size() - VISIBLE_ROWS);
            this.scrollOffset = Math.clamp(this.scrollOffset - (int) Math.signum(scrollY), 0, maxOffset);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * Does nothing without a local player or game mode. Otherwise it applies the click to the
     * client-side menu and sends the same id to the server for this menu's container id.
     */
    private void sendButton(int buttonId) {
        if (this.minecraft.player == null || this.minecraft.gameMode == null) {
            return;
        }

        this.menu.clickMenuButton(this.minecraft.player, buttonId);
        this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, buttonId);
    }

    /**
     * Half-open test: the left and top edges count as inside, the right and bottom edges do not.
     */
    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * Pairs a filtered row with its index in the menu's full enchantment list, which the row
     * button ids need.
     */
    private record EnchantmentEntry(int menuIndex, Holder.Reference<Enchantment> enchantment) {
    }
}
