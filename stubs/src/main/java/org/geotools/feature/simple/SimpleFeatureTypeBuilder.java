/* Stand-in for GeoTools (not on Maven Central): written from its callers in this code base; called members only. */
package org.geotools.feature.simple;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/** Builds a feature type: its name, reference system, attributes (name and class) in order, default geometry. */
public class SimpleFeatureTypeBuilder {

    private String name;
    private CoordinateReferenceSystem crs;
    private String defaultGeometry;
    private final Map<String, Class<?>> attributes = new LinkedHashMap<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setCRS(CoordinateReferenceSystem crs) {
        this.crs = crs;
    }

    public void add(String name, Class<?> binding) {
        attributes.put(name, binding);
    }

    public void setDefaultGeometry(String name) {
        this.defaultGeometry = name;
    }

    public SimpleFeatureType buildFeatureType() {
        // as GeoTools: without setDefaultGeometry the first geometry attribute is the default one
        String geometry = defaultGeometry != null ? defaultGeometry : attributes.entrySet().stream()
                .filter(e -> org.locationtech.jts.geom.Geometry.class.isAssignableFrom(e.getValue()))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        return new BuiltType(name, crs, geometry, new LinkedHashMap<>(attributes));
    }

    /** The built type. */
    public static class BuiltType implements SimpleFeatureType {
        public final String name;
        public final CoordinateReferenceSystem crs;
        public final String defaultGeometry;
        public final Map<String, Class<?>> attributes;

        BuiltType(String name, CoordinateReferenceSystem crs, String defaultGeometry, Map<String, Class<?>> attributes) {
            this.name = name;
            this.crs = crs;
            this.defaultGeometry = defaultGeometry;
            this.attributes = attributes;
        }

        @Override
        public String getTypeName() {
            return name;
        }

        /**
         * Unlike GeoTools, which gives null for a type with no geometry attribute, this always
         * returns a descriptor. When no default geometry was set or found, that descriptor is
         * built from a null attribute name and its binding is null.
         */
        @Override
        public org.opengis.feature.type.GeometryDescriptor getGeometryDescriptor() {
            org.opengis.feature.type.PropertyDescriptor d = descriptor(defaultGeometry);
            return new org.opengis.feature.type.GeometryDescriptor() {
                public org.opengis.feature.type.Name getName() {
                    return d.getName();
                }

                public org.opengis.feature.type.PropertyType getType() {
                    return d.getType();
                }
            };
        }

        @Override
        public List<org.opengis.feature.type.PropertyDescriptor> getDescriptors() {
            List<org.opengis.feature.type.PropertyDescriptor> list = new ArrayList<>();
            for (String attribute : attributes.keySet()) {
                list.add(descriptor(attribute));
            }
            return list;
        }

        private org.opengis.feature.type.PropertyDescriptor descriptor(String attribute) {
            Class<?> binding = attributes.get(attribute);
            return new org.opengis.feature.type.PropertyDescriptor() {
                public org.opengis.feature.type.Name getName() {
                    return () -> attribute;
                }

                public org.opengis.feature.type.PropertyType getType() {
                    return new org.opengis.feature.type.PropertyType() {
                        public Class<?> getBinding() {
                            return binding;
                        }

                        public CharSequence getDescription() {
                            return null;
                        }
                    };
                }
            };
        }

        /** The attributes other than the default geometry, in order. */
        public List<String> attributeNames() {
            List<String> names = new ArrayList<>(attributes.keySet());
            names.remove(defaultGeometry);
            return names;
        }
    }
}
