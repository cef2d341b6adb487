/*
 * Serializes a GameData object with Java object streams into a libGDX local-storage file and reads
 * it back. save, load and deleteSave use one fixed file name from saveFileName(99), while saveTo
 * and loadFrom accept any name. Both I/O paths try twice and print errors instead of throwing
 * them.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.GregorianCalendar;

/**
 * Manages saving and loading.
 */
public class SaveManager {

    /**
     * Saves using the default file name.
     */
    static void save(GameData gameData) {
        saveTo(gameData, saveFileName(99));
    }

    /**
     * Loads from the default file name.
     */
    static GameData load() {
        return loadFrom(saveFileName(99));
    }

    /**
     * Saves the game to local storage, retrying once on failure.
     */
    static void saveTo(GameData gameToSave, String filenameToSave) {

        // The timestamp is set before writing, so the serialized copy carries the time of this
        // save.
        gameToSave.setDateSave(new GregorianCalendar().getTime());
        // There are two attempts, with GameUtil.sleep(0) before the first and GameUtil.sleep(100)
        // before the second. A successful write breaks out after the finally block runs. If both
        // attempts fail, the method still returns normally.
        for (int i = 0; i < 2; i++) {
            GameUtil.sleep(i * 100);
            FileOutputStream fileOut = null;
            ObjectOutputStream out = null;

            try {
                FileHandle file = Gdx.files.local(filenameToSave);
                fileOut = new FileOutputStream(file.file());
                out = new ObjectOutputStream(fileOut);
                out.writeObject(gameToSave);
                break;
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                // The object stream is closed before the file stream so its buffered bytes reach
                // the file first.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOut != null) {
                    try {
                        fileOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Loads from local storage, retrying once on failure. Returns null if nothing was loaded.
     */
    static GameData loadFrom(String filenameToLoad) {
        FileInputStream fileInputStream = null;
        ObjectInputStream in = null;
        // Stays null when the file is missing, when both attempts fail, or when readObject throws
        // before the assignment.
        GameData result = null;
        for (int i = 0; i < 2; i++) {
            GameUtil.sleep(i * 100);
            try {
                FileHandle file = Gdx.files.local(filenameToLoad);
                // A missing file is not retried: the loop ends at once and null is returned.
                if (!file.exists()) {
                    break;
                }
                fileInputStream = new FileInputStream(file.file());
                in = new ObjectInputStream(fileInputStream);
                result = ((GameData) in.readObject());
                result.setLoad(true);
                break;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return result;
    }


    /**
     * Delete the default save game.
     */
    static void deleteSave() {
        // Deletes the same ANT99.SAV file that save and load use; the boolean result of delete is
        // ignored.
        FileHandle file = Gdx.files.local(saveFileName(99));
        file.delete();
    }

    private static String saveFileName(int value) {
        return "ANT" + padNumber(value, 2) + ".SAV";
    }

    /**
     * Prepends length zeros and keeps the last length characters: 99 becomes "0099" and then "99",
     * giving ANT99.SAV. 123 becomes "00123" and then "23", so a number wider than length loses its
     * leading digits.
     */
    private static String padNumber(int number, int length) {
        String digits = String.valueOf(number);
        for (int i = 0; i < length; i++) {
            digits = "0" + digits;
        }
        return digits.substring(digits.length() - length, digits.length());
    }
}
