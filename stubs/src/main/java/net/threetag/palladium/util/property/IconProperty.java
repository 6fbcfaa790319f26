// Stand-in for Palladium's IconProperty: an ability's icon, set in code only (not read from JSON here).
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import net.threetag.palladium.util.icon.IIcon;

public class IconProperty extends PalladiumProperty<IIcon> {

    public IconProperty(String key) {
        super(key);
    }

    @Override
    public IIcon fromJSON(JsonElement json) {
        throw new JsonParseException("Property '" + getKey() + "': icons are not read from JSON in this stand-in");
    }
}
