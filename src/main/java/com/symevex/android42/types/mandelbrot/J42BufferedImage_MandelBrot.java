/*
 * Holds the tunable settings for a fractal image in a serializable Config. Its fields start from
 * fixed values and from the lower bounds of ConfigParameter's range tables, and can be replaced by
 * random draws from those tables. Each ConfigParameter owns its {min, max} pairs and a
 * RangedRandom built from them. Config's *MinMax methods swap those tables, and because the enum's
 * state is process-wide, the swap affects every Config made or randomized afterwards. toString
 * prints the settings, minMax aside, as a series of setter calls.
 */
package com.symevex.android42.types.mandelbrot;

import static com.symevex.android42.types.mandelbrot.J42BufferedImage_MandelBrot.Config.ConfigParameter.*;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Keep;

import app.core.AppException;
import app.math.RangedRandom;
import app.ui.RangeMapper;

import java.io.Serializable;
import java.util.Random;

public final class J42BufferedImage_MandelBrot extends BitmapDrawable {
    public static final int defaultValue = 0;
    private static final Random generator = new Random();

    @Keep
    public static class Config implements Serializable {
        /**
         * Fixed at 1, so serialized configs only stay readable while the field layout remains
         * compatible with what was written.
         */
        private static final long serialVersionUID = 1L;

        public int functionSet;
        public int magnification;
        public int fractalSet;
        public int loopCount;
        public int modSquaredLimit;
        public int iterationMax;
        public int iterationIncrement;
        /**
         * Holds degrees: setColorBase stores its 0–1 argument here scaled by 360, and toString
         * scales it back.
         */
        public float colorBase360Private; // 0 to 360
        public float edgeGradientLevel;
        public float fractalBodyGradientLevel;
        /**
         * Set to 2 by the constructor and left out of toString.
         */
        public double minMax;

        public Config(final boolean randomize) {
            functionSet = FUNCTION_SET.getDefaultValue().intValue();
            magnification = MAGNIFICATION.getDefaultValue().intValue();
            loopCount = LOOP_COUNT.getDefaultValue().intValue();
            // Assigned directly, skipping setModulusSquaredLimit's check; the default of 2 meets
            // that lower bound anyway.
            modSquaredLimit = MODULIS_SQUARED_LIMIT.getDefaultValue().intValue();
            fractalSet = 0;
            // Literal starting values: iterationMax 50 is the top of ITERATION_MAX's 5–50 range,
            // not its default of 5.
            iterationMax = 50;
            iterationIncrement = 1;
            minMax = 2;
            // The 0–1 default goes through setColorBase's mapping to degrees, so 0.1 starts at 36.
            setColorBase(COLOR_BASE.getDefaultValue().floatValue());
            edgeGradientLevel = 0.5f;
            fractalBodyGradientLevel = 0.5f;
            if (randomize) {
                randomize();
            }
        }

        /**
         * Each setter receives a fresh draw from the parameter's current ranges, so earlier
         * *MinMax calls shape the result; minMax and both gradient levels keep their values.
         */
        public void randomize() {
            setFunctionSet(FUNCTION_SET.nextRandomInt());
            setLoopCount(LOOP_COUNT.nextRandomInt());
            setFractalSet(FRACTAL_SET.nextRandomInt());
            setModulusSquaredLimit(MODULIS_SQUARED_LIMIT.nextRandomInt());
            setIterationIncrement(ITERATION_INCREMENT.nextRandomInt());
            setIterationMax(ITERATION_MAX.nextRandomInt());
            // Color base takes a float draw; setColorBase throws unless it lies in 0–1, which the
            // COLOR_BASE pairs spanning 0.1 to 0.8 satisfy when the draw stays inside them.
            setColorBase(COLOR_BASE.random.nextFloat());
            setMagnification(MAGNIFICATION.nextRandomInt());
        }

        public String _toString() {
            return "J42MB0970I: todo " + "PropertiesProducer.autoToStringProtected(this)";
        }

        public float getColorBase360() {
            return colorBase360Private;
        }

        public float getEdgeGradientLevel() {
            return edgeGradientLevel;
        }

        public float getFractalBodyGradientLevel() {
            return fractalBodyGradientLevel;
        }

        public int getFractalSet() {
            return fractalSet;
        }

        public int getFunctionSet() {
            return functionSet;
        }

        public int getIterationIncrement() {
            return iterationIncrement;
        }

        public int getIterationMax() {
            return iterationMax;
        }

        public int getLoopCount() {
            return loopCount;
        }

        public int getMagnification() {
            return magnification;
        }

        public int getModulusSquaredLimit() {
            return modSquaredLimit;
        }

        public String getStatusString(J42BufferedImage_MandelBrot image) {
            throw new NullPointerException();
        }

        /**
         * Bounds are inclusive, so 0 and 1 pass and map to 0 and 360; 0.5 becomes 180, while 1.2
         * throws IllegalStateException.
         */
        public void setColorBase(float value) {
            if (value < 0f || value > 1f)
                throw new IllegalStateException("colorBase is out of range:" + value);
            colorBase360Private = (float) RangeMapper.map(value, 0, 1, 0, 360);
        }

        public void setEdgeGradientLevel(float value) {
            edgeGradientLevel = value;
        }

        public void setFractalBodyGradientLevel(float value) {
            fractalBodyGradientLevel = value;
        }

        public void setFractalSet(int fractalSet) {
            this.fractalSet = fractalSet;
        }

        /**
         * This method and the other *MinMax setters replace a ConfigParameter's ranges and
         * RangedRandom. Enum constants are single process-wide instances, so the change reaches
         * the defaults and random draws of every Config, not just this one.
         */
        public void setFractalSetMinMax(double[]... ranges) {
            FRACTAL_SET.setRanges(ranges);
        }

        public void setFunctionSet(int functionSet) {
            this.functionSet = functionSet;
        }

        public void setFunctionSetMinMax(double[]... ranges) {
            FUNCTION_SET.setRanges(ranges);
        }

        public void setIterationIncrement(int value) {
            iterationIncrement = value;
        }

        public void setIterationIncrementMinMax(double[]... ranges) {
            ITERATION_INCREMENT.setRanges(ranges);
        }

        public void setIterationMax(int iterationMax) {
            this.iterationMax = iterationMax;
        }

        public void setIterationMaxMinMax(double[]... ranges) {
            ITERATION_MAX.setRanges(ranges);
        }

        public void setLoopCount(int value) {
            loopCount = value;
        }

        public void setLoopCountMinMax(double[]... ranges) {
            LOOP_COUNT.setRanges(ranges);
        }

        public void setMagnification(int magnification) {
            this.magnification = magnification;
        }

        public void setMagnificationMinMax(double[]... ranges) {
            MAGNIFICATION.setRanges(ranges);
        }

        /**
         * Values below 2 raise AppException and leave the field unchanged; 2 is the smallest value
         * accepted.
         */
        public void setModulusSquaredLimit(int value) {
            if (value < 2) {
                throw new AppException("ModulusLimitMultiplier must be >= 2.");
            }
            modSquaredLimit = value;
        }

        @Override
        public String toString() {
            // Converts degrees back to the 0–1 form setColorBase accepts, so 180 prints as
            // config.setColorBase(0.5f);
            float colorBase = (float) RangeMapper.map(getColorBase360(), 0, 360, 0, 1);
            final String eol = "\n";
            return eol + "config.setFunctionSet(" + functionSet + ");" +
                    eol + "config.setMagnification(" + magnification + ");" +
                    eol + "config.setLoopCount(" + loopCount + ");" +
                    eol + "config.setModulusSquaredLimit(" + modSquaredLimit + ");" +
                    eol + "config.setFractalSet(" + fractalSet + ");" +
                    eol + "config.setIterationMax(" + iterationMax + ");" +
                    eol + "config.setIterationIncrement(" + iterationIncrement + ");" +
                    eol + "config.setColorBase(" + colorBase + "f);" +
                    eol + "config.setEdgeGradientLevel(" + edgeGradientLevel + ");" +
                    eol + "config.setFractalBodyGradientLevel(" + fractalBodyGradientLevel + ");" +
                    eol;
        }

        /**
         * Each constant holds one or more {min, max} pairs, and the two-number constructor wraps a
         * single pair. So FUNCTION_SET covers 0 to 21, while LOOP_COUNT carries {2, 2} and {4, 6}.
         */
        public enum ConfigParameter {
            //@formatter:off
            FUNCTION_SET(0, 21), LOOP_COUNT(new double[]{2, 2}, new double[]{4, 6}), MAGNIFICATION(2, 5), FRACTAL_SET(0, 12), MODULIS_SQUARED_LIMIT(2, 2), ITERATION_MAX(5, 50), ITERATION_INCREMENT(new double[]{1, 2}, new double[]{1, 2}, new double[]{1, 20}, new double[]{1, 2}, new double[]{1, 2}), COLOR_BASE(new double[]{0.1, 0.2}, new double[]{0.4, 0.6}, new double[]{0.7, 0.8});
            //@formatter:on
            public RangedRandom random;
            public double[][] ranges;

            ConfigParameter(double min, double max) {
                this(new double[]{min, max});
            }

            ConfigParameter(final double[]... ranges) {
                this.ranges = ranges;
                random = new RangedRandom(ranges);
            }

            /**
             * Returns the lower bound of the first pair, boxed from a double, so callers pick
             * intValue or floatValue; COLOR_BASE yields 0.1 and LOOP_COUNT yields 2. An empty
             * ranges array makes this throw ArrayIndexOutOfBoundsException.
             */
            public final Number getDefaultValue() {
                return ranges[0][0];
            }

            public final int nextRandomInt() {
                return random.nextInt();
            }

            /**
             * Stores the given array as it is and rebuilds the generator from it, so
             * getDefaultValue and nextRandomInt both follow the new pairs.
             */
            public final void setRanges(double[]... value) {
                ranges = value;
                random = new RangedRandom(value);
            }
        }
    }
}
