package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Google Fit's DataPoint: field values at one time (the time is not read back here).
 */
public class DataPoint {
    private final Map<Field, Number> values;

    private DataPoint(Map<Field, Number> values) {
        this.values = values;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder();
    }

    /** The value set for the field (a Float or an Integer), or null. */
    public Number getValue(Field field) {
        return values.get(field);
    }

    public static final class Builder {
        private final Map<Field, Number> values = new HashMap<>();

        public Builder setField(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public Builder setField(Field field, int value) {
            values.put(field, value);
            return this;
        }

        /**
         * Ignored here, unlike Google Fit, which keeps the time on the point.
         */
        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            return this;
        }

        public DataPoint build() {
            return new DataPoint(values);
        }
    }
}
