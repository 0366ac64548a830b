/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base;

import com.gw.base.convert.GiBeanMapper;
import com.gw.base.json.GwJSON;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.BeanUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.ResolvableType;

/** The framework's entry points: beans, bean mappers, logging, settings and a cache of values that expire. */
public final class Gw {
    /** The application contexts started in this JVM, newest first; look-ups go through them in turn. */
    private static final List<ApplicationContext> contexts = new CopyOnWriteArrayList<>();

    public static final Beans beans = new Beans();
    public static final BeanMappers beanMapper = new BeanMappers();
    public static final GiLoger log = GwLoger.getLoger(Gw.class);
    public static final Property property = new Property();
    public static final TtlCache ttlCache = new TtlCache();

    private Gw() {
    }

    /** Called as each application context starts. */
    public static void setContext(ApplicationContext applicationContext) {
        contexts.add(0, applicationContext);
    }

    private static List<ApplicationContext> live() {
        List<ApplicationContext> list = new ArrayList<>();
        for (ApplicationContext c : contexts) {
            if (c instanceof ConfigurableApplicationContext && !((ConfigurableApplicationContext) c).isActive()) {
                contexts.remove(c);
            } else {
                list.add(c);
            }
        }
        return list;
    }

    public static GwJSON toJson(Object source) {
        return GwJSON.toJson(source);
    }

    public static final class Beans {
        /** The one bean of the type, or null when the context has none. */
        public <T> T getBean(Class<T> type) {
            for (ApplicationContext c : live()) {
                T bean = c.getBeanProvider(type).getIfAvailable();
                if (bean != null) {
                    return bean;
                }
            }
            return null;
        }

        public <T> Map<String, T> getBeans(Class<T> type) {
            for (ApplicationContext c : live()) {
                Map<String, T> beans = c.getBeansOfType(type);
                if (!beans.isEmpty()) {
                    return beans;
                }
            }
            return new LinkedHashMap<>();
        }

        /** The beans of the type whose type arguments are exactly the given classes. */
        public <T> Map<String, T> getBeans(Class<T> type, Type[] generics) {
            Map<String, T> matched = new LinkedHashMap<>();
            for (Map.Entry<String, T> e : getBeans(type).entrySet()) {
                ResolvableType[] actual = ResolvableType.forClass(e.getValue().getClass()).as(type).getGenerics();
                boolean same = actual.length == generics.length;
                for (int i = 0; same && i < actual.length; i++) {
                    same = actual[i].resolve() == ResolvableType.forType(generics[i]).resolve();
                }
                if (same) {
                    matched.put(e.getKey(), e.getValue());
                }
            }
            return matched;
        }
    }

    public static final class BeanMappers {
        private final Map<String, GiBeanMapper<Object, Object>> found = new ConcurrentHashMap<>();

        /**
         * Copies source into target with the GiBeanMapper bean declared for their two classes (or
         * their nearest supertypes); copies the like-named properties where there is none.
         */
        @SuppressWarnings("unchecked")
        public <S, T> void mapping(S source, T target) {
            if (source == null || target == null) {
                return;
            }
            String key = source.getClass().getName() + "->" + target.getClass().getName();
            GiBeanMapper<Object, Object> mapper = found.get(key);
            if (mapper == null) {
                for (GiBeanMapper<?, ?> candidate : beans.getBeans(GiBeanMapper.class).values()) {
                    ResolvableType[] g = ResolvableType.forClass(candidate.getClass()).as(GiBeanMapper.class).getGenerics();
                    Class<?> s = g[0].resolve(Object.class);
                    Class<?> t = g[1].resolve(Object.class);
                    if (s.isInstance(source) && t.isInstance(target)) {
                        mapper = (GiBeanMapper<Object, Object>) candidate;
                        if (s == source.getClass() && t == target.getClass()) {
                            break;
                        }
                    }
                }
                if (mapper != null) {
                    found.put(key, mapper);
                }
            }
            if (mapper != null) {
                mapper.mapping(source, target);
            } else {
                BeanUtils.copyProperties(source, target);
            }
        }
    }

    public static final class Property {
        public String getProperty(String key) {
            return getProperty(key, null);
        }

        public String getProperty(String key, String defaultValue) {
            for (ApplicationContext c : live()) {
                String value = c.getEnvironment().getProperty(key);
                if (value != null) {
                    return value;
                }
            }
            return defaultValue;
        }
    }

    /** Values kept in memory until their time to live runs out. */
    public static final class TtlCache {
        private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

        public void put(String key, Object value, long ttlMillis) {
            entries.put(key, new Object[]{value, System.currentTimeMillis() + ttlMillis});
        }

        public Object get(String key) {
            Object[] e = entries.get(key);
            if (e == null) {
                return null;
            }
            if ((Long) e[1] <= System.currentTimeMillis()) {
                entries.remove(key, e);
                return null;
            }
            return e[0];
        }

        public String getString(String key) {
            Object value = get(key);
            return value == null ? null : String.valueOf(value);
        }

        /** Milliseconds the key has left; 0 when it is absent or expired. */
        public long pttl(String key) {
            Object[] e = entries.get(key);
            long left = e == null ? 0 : (Long) e[1] - System.currentTimeMillis();
            if (e != null && left <= 0) {
                entries.remove(key, e);
            }
            return Math.max(0, left);
        }

        public void evict(String key) {
            entries.remove(key);
        }
    }
}
