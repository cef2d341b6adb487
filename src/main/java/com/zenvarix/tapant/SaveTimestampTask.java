/*
 * Persists a timestamp by Java-serializing a Date through an ObjectOutputStream into save.dat, an
 * app-private file opened through the listener's launcher; MODE_PRIVATE replaces any earlier
 * contents of that file.
 */
package com.zenvarix.tapant;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.GregorianCalendar;

class SaveTimestampTask implements Runnable {

  final AndroidLauncher.SaveListener listener;

  SaveTimestampTask(AndroidLauncher.SaveListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // writes the current time to save.dat
    Date save = new GregorianCalendar().getTime();
    ObjectOutputStream oos = null;
    FileOutputStream fileOut = null;
    try {
      fileOut = listener.launcher.openFileOutput("save.dat", Context.MODE_PRIVATE);
      oos = new ObjectOutputStream(fileOut);
      oos.writeObject(save);
    } catch (Exception ex) {
      // ignored; the streams are still closed below
    } finally {
      // The object stream closes first so its buffered bytes are flushed before the underlying
      // file stream closes; a failure in either close is only printed.
      if (oos != null)   {
        try {
          oos.close();
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
      if (fileOut != null)   {
        try {
          fileOut.close();
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
    }
  }

}
