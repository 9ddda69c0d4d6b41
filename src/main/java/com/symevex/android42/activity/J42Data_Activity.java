/*
 * Abstract Externalizable holder for two serializable groups of counter and string maps, metaData
 * and debugData. Writing and reading hold one class-wide lock and handle metaData before debugData
 * in the same order; subclasses supply the clear and before-write hooks.
 */
package com.symevex.android42.activity;

import androidx.annotation.Keep;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

    @Deprecated
    public abstract class J42Data_Activity implements Externalizable
    {
        /* PUBLIC */ public final void writeExternal( final ObjectOutput $ ) throws IOException { synchronized( lock ) { beforeWrite(); $.writeObject( metaData ); $.writeObject( debugData ); } }

        /* PUBLIC */ public final void readExternal( final ObjectInput $ ) throws IOException, ClassNotFoundException
        {   synchronized( lock )
            {   clearMetaData();
                // This read must mirror writeExternal, with metaData first; a failed cast or read
                // here throws out of readExternal after clearMetaData has already run.
                metaData = (D_00) $.readObject();
                // Any failure reading the second object, such as a stream that ends after
                // metaData, is tolerated by starting with an empty D_01.
                try{ debugData = (D_01) $.readObject(); } catch( Exception ex ) { debugData = new D_01(); ex.printStackTrace(); }
            }
        }

        /**
         * Static, so writes and reads of every instance of every subclass take turns on one
         * monitor.
         */
        public static final Object lock = new Object();

        public abstract void clearMetaData();
        public abstract void beforeWrite();

        public abstract void clearDebugData();
        public abstract void beforeRead();


         @Keep
        public static class D_00 implements Serializable
        {   private static final long serialVersionUID = 3191201902024L;
            public HashMap<String, Long>                 j42MetaDataCounters     = new HashMap<>();
            public HashMap<String, Map<String, Long>>    j42MetaDataStrings      = new HashMap<>();
            public HashMap<String, Long>                 j42CommonDataCounters   = new HashMap<>();
            public HashMap<String, Map<String, Long>>    j42CommonDataStrings    = new HashMap<>();
        }

         @Keep
        public static class D_01 implements Serializable
        {   private static final long serialVersionUID = 3191201902024L;
            public HashMap<String, Long>                 j42DebugDataCounters    = new HashMap<>();
            public HashMap<String, Map<String, Long>>    j42DebugDataStrings     = new HashMap<>();
        }

        public D_01 debugData = new D_01(); // only a data element
        public D_00 metaData = new D_00();

    }
