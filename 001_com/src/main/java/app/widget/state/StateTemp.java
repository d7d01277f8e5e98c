/*
 * Base for state templates: a numeric type plus a validity check each subclass defines.
 */
package app.widget.state;

public abstract class StateTemp {


    protected int type;



    public abstract boolean isValid();

}
