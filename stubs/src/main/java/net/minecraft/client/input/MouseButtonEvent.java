// Stand-in for Minecraft's MouseButtonEvent (0 is the left button).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
