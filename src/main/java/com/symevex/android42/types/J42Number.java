package com.symevex.android42.types;

import androidx.annotation.Keep;

import app.core.AppException;

import app.log.Logger2;

/**
 * This class is a wrapper of {@code extends Number}. By itself, it recognizes
 * <ul><li>{@code boolean, Boolean}</li>
 * <li>a minimum {@code Number}</li>
 * <li>a maximum {@code Number}</li>
 * <li>an increment/decrement step {@code Number}</li>
 * </ul>
 */
@Keep
public class J42Number
extends Number
implements Cloneable
{
    /**
     * Fixed serial id. Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 202202051324L;

    /**
     * This field just documents the enclosed type for easy
     * debugging.
     */
    private String type; 
    /**
     * The actual number this object represents
     */
    private Number number;
    /**
     * The minimum value 
     */
    private Number numberMin;
    /**
     * The maximum value 
     */
    private Number numberMax;
    /**
     * {@code Number} to increment / decrement toward min / max
     */
    private Number numberStep;
    /**
     * The primitive class of the value
     */
    private Class<?> clazz;
    /**
     * optional field name e.g. "Segments:" used for display
     */
    private String fieldName;
    
    /**
     * clone 
     */
    @Override
    public J42Number clone()
    {
        try 
        {
            // Shallow copy: the clone shares the same Number and String references as this object.
            return (J42Number) super.clone();
        }
        catch(final Exception exception)
        {
            Logger2.error(
                    new AppException("J42NU0196E:", exception));
        }
        
        // Fallback when cloning fails: an "UNKNOWN" fixed value of -42, with min and max equal to
        // it, step 0 and no primitive class.
        return new J42Number(Integer.valueOf(-42));
    }
    
    /**
     * 
     * @param target the {@code J42Number} to copy from
     */
    public void copy(
            final J42Number target)
    {
        // Overwrites every field of this object with the argument's references; nothing is
        // deep-copied.
        type = target.type;
        clazz = target.clazz;
        
        number = target.number;
        
        numberMin = target.numberMin;
        numberMax = target.numberMax;
        numberStep = target.numberStep;
        
        fieldName = target.fieldName;
    }
    
    /**
     * Construct a new customized boolean
     * @param value true or false
     */
    public J42Number(
            final boolean value)
    {
        // Booleans are stored as Integer 0 or 1, with range 0..1 and step 1, so they can be
        // stepped like an int.
        clazz = boolean.class;
        
        type = "BOOLEAN";
        
        number = Integer.valueOf(value ? 1 : 0);
        
        numberMin = Integer.valueOf(0);
        numberMax = Integer.valueOf(1);
        numberStep = Integer.valueOf(1);
    }
    
    /**
     * Construct a new customized integer
     * @param value the number
     * @param min the minimum value
     * @param max the maximum value
     * @param incr step per click
     */
    public J42Number(
            final int value,
            final int min,
            final int max,
            final int incr)
    {
        clazz = int.class;
        
        type = "INTEGER";
        
        number = Integer.valueOf(value);
        numberMin = Integer.valueOf(min);
        numberMax = Integer.valueOf(max);
        numberStep = Integer.valueOf(incr);
    }
    
    /**
     * Construct a new customized float
     * @param value the number
     * @param min the minimum value
     * @param max the maximum value
     * @param incr step per click
     */
    public J42Number(
            final float value,
            final float min,
            final float max,
            final float incr)
    {
        clazz = float.class;
        
        type = "FLOAT";
        
        number = Float.valueOf(value);
        numberMin = Float.valueOf(min);
        numberMax = Float.valueOf(max);
        numberStep = Float.valueOf(incr);
    }
    
    /**
     * Construct a new customized long
     * @param value the number
     * @param min the minimum value
     * @param max the maximum value
     * @param incr step per click
     */
    public J42Number(
            final long value,
            final long min,
            final long max,
            final long incr)
    {
        clazz = long.class;
        
        type = "LONG";
        
        number = Long.valueOf(value);
        numberMin = Long.valueOf(min);
        numberMax = Long.valueOf(max);
        numberStep = Long.valueOf(incr);
    }
    
    /**
     * Construct a new customized double
     * @param value the number
     * @param min the minimum value
     * @param max the maximum value
     * @param incr step per click
     */
    public J42Number(
            final double value,
            final double min,
            final double max,
            final float incr)
    {
        // The step parameter is a float and is stored as a Float, while value, min and max are
        // Doubles. Read it with doubleValue() rather than casting to Double.
        clazz = double.class;
        
        type = "DOUBLE";
        
        number = Double.valueOf(value);
        numberMin = Double.valueOf(min);
        numberMax = Double.valueOf(max);
        numberStep = Float.valueOf(incr);
    }
    
    /**
     * Construct a new customized {@code Number} as static (no step)
     * @param value the number
     */
    public J42Number(
            final Number value)
    {
        // clazz stays null and type is "UNKNOWN", so classValue() returns null and isBoolean() is
        // false. Min and max equal the value and the step is 0, which makes it fixed.
        type = "UNKNOWN";
        
        number = value; 
        
        numberMin = number;
        numberMax = number;
        numberStep = Integer.valueOf(0);
    }
    
    /**
     * 
     * @return the default class
     */
    public Class<?> classValue()
    {
        return clazz;
    }
        
    /**
     * No-nonsense boolean type verification
     * @return true, if this is one
     */
    public boolean isBoolean()
    {
        // Tests the type tag set by the constructor, not the class of the stored Number.
        return type.equals("BOOLEAN");
    }
    
    /**
     * 
     * @param value what to set it to
     */
    public void setBoolean(
            final boolean value)
    {
        // Stores an Integer 0 or 1 but leaves type unchanged, so a non-boolean object does not
        // become boolean.
        number = value ? 1 : 0;
    }
    
    /**
     * 
     * @return true if it's a one 
     */
    public boolean booleanValue()
    {
        // Only an integer part of exactly 1 reads as true, e.g. 1 and 1.7 give true, while 2, 0.5
        // and -1 give false.
        return this.number.intValue() == 1;
    }

    /**
     * @return the default string representation of this object
     */
    public String stringValue()
    {
        // Booleans print as "true" or "false" instead of 1 or 0. Other values use the wrapped
        // Number's own toString.
        return this.isBoolean()
                ? this.booleanValue() ? "true" : "false"
                : this.number.toString();
    }
    
    @Override
    public String toString()
    {
        return this.stringValue();
    }

    @Override
    public int intValue() 
    {
        return this.number.intValue();
    }

    @Override
    public long longValue() 
    {
        return this.number.longValue();
    }

    @Override
    public float floatValue() 
    {
        return this.number.floatValue();
    }

    @Override
    public double doubleValue() 
    {
        return this.number.doubleValue();
    }
    
    /**
     * @return the numberMin
     */
    public Number getNumberMin() {
        return this.numberMin;
    }

    /**
     * @return the numberMax
     */
    public Number getNumberMax() {
        return this.numberMax;
    }

    /**
     * @return the numberStep
     */
    public Number getNumberStep() {
        return this.numberStep;
    }

    /**
     * @param numberMin the numberMin to set
     */
    public void setNumberMin(final Number numberMin) {
        this.numberMin = numberMin;
    }

    /**
     * @param numberMax the numberMax to set
     */
    public void setNumberMax(final Number numberMax) {
        this.numberMax = numberMax;
    }

    /**
     * @param numberStep the numberStep to set
     */
    public void setNumberStep(final Number numberStep) {
        this.numberStep = numberStep;
    }

    /**
     * @return {@code String type}
     */
    public String getType() {
        return this.type;
    }

    /**
     * @return the number
     */
    public Number getNumber() {
        return this.number;
    }

    /**
     * @param number to set
     */
    public void setNumber(final Number number) {
        // Value, min, max and step are stored as given; nothing here keeps the value within
        // min..max.
        this.number = number;
    }

    /**
     * @return the fieldName
     */
    public String getFieldName() 
    {
        return fieldName;
    }

    /**
     * @param fieldName the fieldName to set
     */
    public void setFieldName(
            final String fieldName) 
    {
        this.fieldName = fieldName;
    }
}
