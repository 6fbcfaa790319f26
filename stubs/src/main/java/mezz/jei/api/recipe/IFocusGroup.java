// Stand-in for JEI's IFocusGroup: what the player is looking up (not used to lay out here).
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = new IFocusGroup() {
    };
}
