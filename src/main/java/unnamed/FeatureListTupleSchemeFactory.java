/*
 * Returns a new FeatureListTupleScheme on every getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class FeatureListTupleSchemeFactory implements SchemeFactory
{
    public FeatureListTupleScheme createScheme()
    {
        return new FeatureListTupleScheme();
    }


    public IScheme getScheme()
    {
        return createScheme();
    }
}
