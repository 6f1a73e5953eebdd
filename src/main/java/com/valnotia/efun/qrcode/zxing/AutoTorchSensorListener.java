/*
 * Switches the camera torch on in dim light and off in bright light by listening to the device
 * light sensor, but only when the stored front-light preference is AUTO. startListening must be
 * given the CameraManager before readings have any effect; stopListening unregisters the listener
 * and drops that manager, so any event arriving later changes nothing.
 */
package com.valnotia.efun.qrcode.zxing;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.valnotia.efun.qrcode.zxing.camera.CameraManager;
import com.valnotia.efun.qrcode.zxing.camera.FrontLightMode;

final class AutoTorchSensorListener implements SensorEventListener {

  private final Context context;
  private Sensor lightSensor;
  private CameraManager cameraManager;

  AutoTorchSensorListener(Context context) {
    this.context = context;
  }

  void startListening(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    if (FrontLightMode.readPref(sharedPrefs) == FrontLightMode.AUTO) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
      // Devices without a light sensor never register, and lightSensor stays null, so
      // stopListening then does nothing.
      if (lightSensor != null) {
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    }
  }

  void stopListening() {
    if (lightSensor != null) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      sensorManager.unregisterListener(this);
      // Clearing the manager here is what makes onSensorChanged ignore events delivered after
      // unregistering.
      cameraManager = null;
      lightSensor = null;
    }
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    float ambientLightLux = sensorEvent.values[0];
    if (cameraManager != null) {
      // The two thresholds leave a dead band: at 30 lux the torch turns on, at 200 lux it keeps
      // its current state, and only at 450 lux or more does it turn off, so readings near one
      // threshold don't make it flicker.
      if (ambientLightLux <= 45.0f) {
        cameraManager.setTorch(true);
      } else if (ambientLightLux >= 450.0f) {
        cameraManager.setTorch(false);
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // do nothing
  }
}
