// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

public class LocalPlayer {
    private float health = 20;

    public float getHealth() {
        return health;
    }

    /**
     * Unclamped here; Minecraft clamps to 0 through max health.
     */
    public void setHealth(float health) {
        this.health = health;
    }
}
