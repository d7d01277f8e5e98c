/*
 * Turns raw sensor events into a compass heading and passes it to an AzimuthListener. Each event's
 * values are first cached by sensor type. The heading then comes straight from the cached
 * orientation values when orientationSensor is set, or else, when both accelerometer and
 * magnetometer fields are set, it is computed from a rotation matrix. The screen rotation offset
 * is added, and the result is reported only when it differs from the last report by at least 3
 * degrees. The constructor leaves the sensor fields, context and listener unset, so callers must
 * assign these public fields before events arrive.
 */
package com.torviria.vmapview.gaode;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torviria.core.utils.VDisplayUtils;

//添加的朝向传感器
public class AzimuthSensorListener implements SensorEventListener {

    public Sensor magnetometerSensor;
    public Context context;
    public Sensor accelerometerSensor;
    public Sensor orientationSensor; // 方向传感器（TYPE_ORIENTATION）

    public float[] orientationValues; // 传感器返回的方向数据
    public float[] accelerometerValues; // 传感器返回的重力加速度数据
    public float[] magnetometerValues; // 传感器返回的地磁场数据

    public AzimuthListener azimuthListener;
    /**
     * Starts at 720, outside the 0–360 range that the raw heading is mapped into.
     */
    public float lastAzimuth = 720.0f; //传感器指南针方位角角度

    public AzimuthSensorListener() {
        orientationValues = null;
        accelerometerValues = null;
        magnetometerValues = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 判断当前传感器类型
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ORIENTATION) {
            //用原始方向传感器获取角度。
            orientationValues = event.values;
        } else if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues = event.values;
        } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetometerValues = event.values;
        } else {
            return;
        }
        // Filled in only on the accelerometer and magnetometer path; the orientation path replaces
        // it with the cached array.
        float[] azimuthValues = new float[3];
        if (orientationSensor != null) {
            azimuthValues = orientationValues;
            if (azimuthValues == null) {
                return;
            }
        } else if (accelerometerSensor != null && magnetometerSensor != null) {
            //使用加速度和地磁传感器计算设备角度方式.
            //获取加速度和地磁传感器数据
            float[] accelerometerValues = this.accelerometerValues;
            if (accelerometerValues == null) {
                return;
            }
            float[] magnetometerValues = this.magnetometerValues;
            if (magnetometerValues == null) {
                return;
            }
            float[] R = new float[9];
            boolean success = SensorManager.getRotationMatrix(R, null, accelerometerValues, magnetometerValues);
            if(!success){
                return;
            }
            float[] orientationValuesTmp = new float[3];
            SensorManager.getOrientation(R, orientationValuesTmp); // 计算方向

            // getOrientation returns radians in −π..π; after conversion, adding 360 and taking the
            // remainder maps −90° to 270°.
            double azimuth = orientationValuesTmp[0] * 180.0f / Math.PI;//方位角
            double pitch = orientationValuesTmp[1] * 180.0f / Math.PI;
            double roll = orientationValuesTmp[2] * 180.0f / Math.PI;
            azimuthValues[0] = (float) ((azimuth + 360) % 360);
            azimuthValues[1] = (float) ((pitch + 360) % 360);
            azimuthValues[2] = (float) ((roll + 360) % 360);
        }

        // 方位角加上屏幕旋转角度
        float azimuth = azimuthValues[0];
        // Each rotation step adds 90 degrees, so a value of 1 turns a 10° heading into 100°.
        float rollValue = VDisplayUtils.getScreenRotation(context) * 90.0f;
        float orientationValue = azimuth + rollValue;
        // The sum is not wrapped to 360, so a move from 359 to 1 counts as a 358° change and is
        // reported.
        if (Math.abs(lastAzimuth - orientationValue) < 3) {
            return;
        }
        lastAzimuth = orientationValue;
        if (azimuthListener != null) {
            azimuthListener.onAzimuthChanged(lastAzimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface AzimuthListener {
        void onAzimuthChanged(float azimuth);
    }
}
