/*
 * Immutable wrapper that holds one object value.
 */
package app.ui2;

public final class ValueHolder
{
    public final Object value;

    public ValueHolder(Object value)
    {

        this.value = value;
    }
}
