/*
 * Value holder pairing a non-null component with its list of modules, equal field by field.
 */
package unnamed;

import java.util.List;

public final class LicensedComponent
{
    public final Component component;
    public final List modules;

    public LicensedComponent(Component component, List modules)
    {
        // Throws NullPointerException on a null component.
        component.getClass();
        this.component = component;
        this.modules = modules;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof LicensedComponent)
            {
                LicensedComponent t = (LicensedComponent) other;
                if (Equality.equalsNullable(component, t.component) && modules.equals(t.modules))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Combines the two hashes as component times 31 plus modules, consistent with equals
        // comparing both fields.
        return modules.hashCode() + (component.hashCode() * 31);
    }

    @Override
    public final String toString()
    {
        return "LicensedComponent(component=" + component + ", modules=" + modules + ")";
    }
}
