// Stand-in for Palladium's AbilityInstance: one ability of a power held by one entity, with its enabled state.
package net.threetag.palladium.power.ability;

import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.util.property.PalladiumProperty;

public class AbilityInstance {

    private final AbilityConfiguration configuration;
    private final IPowerHolder holder;
    /**
     * Only the enabled state is kept here, unlike Palladium's instance, which also tracks whether
     * the ability is unlocked.
     */
    private boolean enabled;
    private int animationTimer;
    private int prevAnimationTimer;

    public AbilityInstance(AbilityConfiguration configuration, IPowerHolder holder) {
        this.configuration = configuration;
        this.holder = holder;
    }

    public <T> T getProperty(PalladiumProperty<T> property) {
        return this.configuration.getProperty(property);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AbilityConfiguration getConfiguration() {
        return this.configuration;
    }

    public Ability getAbility() {
        return this.configuration.getAbility();
    }

    public String getKey() {
        return this.configuration.getKey();
    }

    public IPowerHolder getHolder() {
        return this.holder;
    }

    public int getAnimationTimer() {
        return this.animationTimer;
    }

    public int getPrevAnimationTimer() {
        return this.prevAnimationTimer;
    }

    /** Sets the timer, remembering the value it had before. */
    public void setAnimationTimer(int value) {
        this.prevAnimationTimer = this.animationTimer;
        this.animationTimer = value;
    }

    @Override
    public String toString() {
        return "AbilityInstance[" + this.holder.getPower().getId() + "/" + getKey() + ", enabled=" + this.enabled + "]";
    }
}
