// Stand-in for Minecraft's KeyEvent (a GLFW key code), part of the stand-in host in stubs/.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
