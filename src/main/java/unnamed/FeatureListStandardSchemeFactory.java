/*
 * Returns a new FeatureListStandardScheme on every getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class FeatureListStandardSchemeFactory implements SchemeFactory
{
    public FeatureListStandardScheme createScheme()
    {
        return new FeatureListStandardScheme();
    }


    public IScheme getScheme()
    {
        return createScheme();
    }
}
