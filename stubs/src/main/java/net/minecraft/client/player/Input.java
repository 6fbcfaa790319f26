// Stand-in for Minecraft's Input: the movement keys the client holds.
package net.minecraft.client.player;

public class Input {
    public boolean f_108573_;
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public boolean jumping;
}
