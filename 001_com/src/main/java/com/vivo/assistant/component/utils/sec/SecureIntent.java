/*
 * Wraps an Intent, built through Intent's copy constructor, and overrides its getters so that
 * reading the action or an extra does not throw and mostly does not return null. Each extra getter
 * calls the Intent version inside a try block and logs the exception message under the class name.
 * It then falls back: scalars to the caller's default, arrays and lists to new empty ones, strings
 * and char sequences to "", and bundles to Bundle.EMPTY. getParcelableExtra and
 * getSerializableExtra keep null as their fallback. The same fallback comes back whether the key
 * is absent or the read failed.
 */
package com.vivo.assistant.component.utils.sec;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.util3.Logger;

public class SecureIntent extends Intent {
    /**
     * Full class name from getName, used as the log tag by every getter.
     */
    private static final String TAG = SecureIntent.class.getName();
    public SecureIntent(Intent intent) {
        super(intent);
    }

    @Override
    public String getAction() {
        String action = super.getAction();
        // A missing action becomes "", so callers can compare it with equals without a null check.
        return action == null ? "" : action;
    }

    @Override
    public boolean[] getBooleanArrayExtra(String name) {
        boolean[] booleanArrayExtra = null;
        try {
            booleanArrayExtra = super.getBooleanArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        // A new empty array is made on each call, so callers may modify it freely. An empty result
        // can mean a missing key, a failed read or a stored empty array.
        return booleanArrayExtra == null ? new boolean[]{} : booleanArrayExtra;
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        // Starting from the default means a failed read returns exactly what a missing key would.
        boolean booleanExtra = defaultValue;
        try {
            booleanExtra = super.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return booleanExtra;
    }

    @Override
    public Bundle getBundleExtra(String name) {
        Bundle bundleExtra = null;
        try {
            bundleExtra = super.getBundleExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // Bundle.EMPTY is one shared instance, so callers should not write into a bundle this
        // returns when the extra is missing.
        return bundleExtra == null ? Bundle.EMPTY : bundleExtra;
    }


    @Override
    public byte[] getByteArrayExtra(String name) {
        byte[] byteArrayExtra = null;
        try {
            byteArrayExtra = super.getByteArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return byteArrayExtra == null ? new byte[] {} : byteArrayExtra;
    }

    @Override
    public byte getByteExtra(String name, byte defaultValue) {
        byte byteExtra = defaultValue;
        try {
            byteExtra = super.getByteExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return byteExtra;
    }


    @Override
    public char[] getCharArrayExtra(String name) {
        char[] charArrayExtra = null;
        try {
            charArrayExtra = super.getCharArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return charArrayExtra == null ? new char[] {} : charArrayExtra;
    }

    @Override
    public char getCharExtra(String name, char defaultValue) {
        char charExtra = defaultValue;
        try {
            charExtra = super.getCharExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return charExtra;
    }

    @Override
    public CharSequence[] getCharSequenceArrayExtra(String name) {
        CharSequence[] charSequenceArrayExtra = null;
        try {
            charSequenceArrayExtra = super.getCharSequenceArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return charSequenceArrayExtra == null ? new CharSequence[] {} : charSequenceArrayExtra;
    }

    @Override
    public ArrayList<CharSequence> getCharSequenceArrayListExtra(String name) {
        ArrayList<CharSequence> charSequenceArrayListExtra = null;
        try {
            charSequenceArrayListExtra = super.getCharSequenceArrayListExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // The fallback is a new mutable ArrayList, so adding to it is allowed and changes nothing
        // stored in the intent.
        return charSequenceArrayListExtra == null ? new ArrayList<CharSequence>() : charSequenceArrayListExtra;
    }

    @Override
    public CharSequence getCharSequenceExtra(String name) {
        CharSequence charSequenceExtra = null;
        try {
            charSequenceExtra = super.getCharSequenceExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // A missing key gives an empty String typed as CharSequence, so length() is 0 rather than
        // a NullPointerException.
        return charSequenceExtra == null ? "" : charSequenceExtra;
    }

    @Override
    public double[] getDoubleArrayExtra(String name) {
        double[] doubleArrayExtra = null;
        try {
            doubleArrayExtra = super.getDoubleArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return doubleArrayExtra == null ? new double[] {} : doubleArrayExtra;
    }


    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        double doubleExtra = defaultValue;
        try {
            doubleExtra = super.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return doubleExtra;
    }


    @Override
    public Bundle getExtras() {
        Bundle extras = null;
        try {
            extras = super.getExtras();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // When the intent carries no extras at all this also returns the shared Bundle.EMPTY, so
        // an empty result does not by itself mean the read failed.
        return extras == null ? Bundle.EMPTY : extras;
    }


    @Override
    public float[] getFloatArrayExtra(String name) {
        float[] floatArrayExtra = null;
        try {
            floatArrayExtra = super.getFloatArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return floatArrayExtra == null ? new float[] {} : floatArrayExtra;
    }


    @Override
    public float getFloatExtra(String name, float defaultValue) {
        float floatExtra = defaultValue;
        try {
            floatExtra = super.getFloatExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return floatExtra;
    }

    @Override
    public int[] getIntArrayExtra(String name) {
        int[] intArrayExtra = null;
        try {
            intArrayExtra = super.getIntArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // An absent or null int array both yield a zero-length array, so reading .length gives 0
        // instead of throwing.
        return intArrayExtra == null ? new int[] {} : intArrayExtra;
    }


    @Override
    public int getIntExtra(String name, int defaultValue) {
        int intExtra = defaultValue;
        try {
            // An exception while reading yields defaultValue, so getIntExtra("count", -1) gives -1
            // on failure just as for a missing key.
            intExtra = super.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return intExtra;
    }

    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        ArrayList<Integer> integerArrayListExtra = null;
        try {
            integerArrayListExtra = super.getIntegerArrayListExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return integerArrayListExtra == null ? new ArrayList<>() : integerArrayListExtra;
    }

    @Override
    public long[] getLongArrayExtra(String name) {
        long[] longArrayExtra = null;
        try {
            longArrayExtra = super.getLongArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return longArrayExtra == null ? new long[] {} : longArrayExtra;
    }


    @Override
    public long getLongExtra(String name, long defaultValue) {
        long longExtra = defaultValue;
        try {
            longExtra = super.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return longExtra;
    }

    @Override
    public Parcelable[] getParcelableArrayExtra(String name) {
        Parcelable[] parcelableArrayExtra = null;
        try {
            parcelableArrayExtra = super.getParcelableArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return parcelableArrayExtra == null ? new Parcelable[] {} : parcelableArrayExtra;
    }

    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        ArrayList<T> tArrayList = null;
        try {
            tArrayList = super.getParcelableArrayListExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // Because of type erasure, the same empty ArrayList serves whatever T the caller expects.
        return tArrayList == null ? new ArrayList<T>() : tArrayList;
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        T tExtra = null;
        try {
            tExtra = super.getParcelableExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // No fallback here: null comes back for a missing key or a failed read. The cast to T
        // happens at the caller, so a wrongly typed stored value throws there, outside this try
        // block.
        return tExtra;
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        Serializable serializableExtra = null;
        try {
            serializableExtra = super.getSerializableExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // May also return null, so callers still need a null check.
        return serializableExtra;
    }

    @Override
    public short[] getShortArrayExtra(String name) {
        short[] shortArrayExtra = null;
        try {
            shortArrayExtra = super.getShortArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return shortArrayExtra == null ? new short[] {} : shortArrayExtra;
    }


    @Override
    public short getShortExtra(String name, short defaultValue) {
        short shortExtra = defaultValue;
        try {
            shortExtra = super.getShortExtra(name, defaultValue);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // For a missing "n", getShortExtra("n", (short) 5) returns 5, the same value returned
        // after a logged exception.
        return shortExtra;
    }



    @Override
    public String[] getStringArrayExtra(String name) {
        String[] stringArrayExtra = null;
        try {
            stringArrayExtra = super.getStringArrayExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // Only a missing array is replaced; null elements inside a stored array come back
        // unchanged.
        return stringArrayExtra == null ? new String[]{} : stringArrayExtra;
    }

    @Override
    public ArrayList<String> getStringArrayListExtra(String name) {
        ArrayList<String> stringArrayListExtra = null;
        try {
            stringArrayListExtra = super.getStringArrayListExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // As with the array getters, the fallback is a new empty list that belongs to the caller.
        return stringArrayListExtra == null ? new ArrayList<>() : stringArrayListExtra;
    }

    @Override
    public String getStringExtra(String name) {
        String stringExtra = null;
        try {
            stringExtra = super.getStringExtra(name);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        // A missing key gives "", so test for absence with TextUtils.isEmpty rather than a null
        // check.
        return stringExtra == null ? "" : stringExtra;
    }

}
