// Stand-in for Palladium's Condition: a check made for an entity, such as one that enables an ability.
package net.threetag.palladium.condition;

import net.threetag.palladium.util.context.DataContext;

public abstract class Condition {

    public abstract boolean active(DataContext context);

    public abstract ConditionSerializer getSerializer();
}
