/*
 * Provides MD5 hashing of byte arrays, strings, streams and files, and DES encryption and
 * decryption of strings, streams, files and app assets. Every cipher comes from buildCipher, which
 * makes the DES key from the MD5 digest of a passphrase string, so both directions need the same
 * passphrase and the same default charset. String ciphertext travels as hex through BytesUtil, and
 * file methods open the files and hand the streams to the stream copy loops. Failures do not
 * throw: callers get null, "" or the destination File instead. Input streams passed in end up
 * closed, while output streams are left open by the stream methods and closed by the file methods.
 */
package com.calrorix.android.contacts.common.util;

import android.content.Context;

import com.calrorix.android.utils.TedSDKLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 用于android的加解密工具类
 * 
 */
public class SecurityUtil 
{
    /**
     * Log tag used when closing a stream fails in decrypt and in desEncrypt(File, String, File).
     */
    private static final String  TAG       = SecurityUtil.class.getSimpleName();
    private static final boolean DEBUG     = false;

    /**
     * Hashes the whole array in one update and returns the 16-byte digest; null comes back only
     * when the MD5 algorithm cannot be obtained.
     */
    public static byte[]         MD5       (byte [] src)
    {
        MessageDigest h               = null;
        try 
        {
            h = java.security.MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) 
        {
            e.printStackTrace();
        }
        if (h != null) 
        {
            h.update (src);
            return h.digest();
        } 
        else 
        {
            return null;
        }
    }

    /**
     * The argument is a file path, not text: the file's contents are hashed through MD5(File),
     * unlike getMD5(String), which hashes the string itself.
     */
    public static byte[]         MD5(String filename) 
    {
        return MD5(new File(filename));
    }

    /**
     * The passphrase is encoded with the platform default charset and hashed, and DESKeySpec uses
     * the first 8 of the 16 digest bytes as the key, so two passphrases whose digests share those
     * 8 bytes give the same key. Any failure, including a null key, returns null instead of
     * throwing.
     */
    private static Cipher        buildCipher(final int mode, final String key) 
    {
        try 
        {
            final SecureRandom random = new SecureRandom();
            final DESKeySpec desKey = new DESKeySpec(MD5(key.getBytes()));
            final SecretKey securekey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, securekey, random);
            return cipher;
        }
        catch (final Exception e) 
        {
            return null;
        }
    }

    /**
     * Opens an asset bundled with the app, decrypts it as it is read and decodes the plaintext as
     * UTF-8, 1024 chars at a time. A read or decrypt error ends the loop silently, so the result
     * holds whatever was decoded before it and may be empty.
     */
    public static String         decrypt(Context context, String filename, String key) 
    {
        InputStream is = null;
        final Cipher decryptCipher = buildCipher(Cipher.DECRYPT_MODE, key);

        try 
        {
            is = context.getAssets().open( filename);
        } 
        catch (IOException e1) 
        {
            e1.printStackTrace();
        }

        int size = 0;

        final CipherInputStream input = new CipherInputStream(is, decryptCipher);
        final StringBuffer strbu = new StringBuffer();
        BufferedReader in = null;
        try 
        {
            in = new BufferedReader( new InputStreamReader( input, "utf-8" ));

            final char[] buffer = new char[1024];
            while ((size = in.read( buffer)) >= 0) 
            {
                strbu.append(buffer, 0, size);
            }
        }
        catch (final Exception e) 
        {
            
        }
        finally 
        {
            // Closing the reader also closes the cipher stream and the asset stream beneath it.
            try 
            {
                if (in != null) 
                {
                    in.close();
                }
            }
            catch (final IOException e) 
            {
                TedSDKLog.e(TAG,e.getMessage());
            }
        }

        return strbu.toString();
    }

    /**
     * Copies is through a decrypting CipherInputStream into os in 1024-byte chunks. Closing the
     * cipher stream on exit closes is, while os is neither flushed nor closed here. An error stops
     * the copy silently, so os may hold only part of the plaintext.
     */
    public static void           decryptFile(InputStream is, OutputStream os, String key) 
    {
        final Cipher decryptCipher = buildCipher(Cipher.DECRYPT_MODE, key);
        CipherInputStream input = null;
        try 
        {
            input = new CipherInputStream(is, decryptCipher);
            int size = 0;
            final byte buffer[] = new byte[1024];
            while ((size = input.read( buffer)) != -1) 
            {
                os.write( buffer,0, size);
            }
        }
        catch( Exception e )
        {
            
        }
        finally 
        {
            try 
            {
                if (input != null) 
                {
                    input.close();
                }
            }
            catch (final IOException e) 
            {
                
            }
        }
    }

    /**
     * Reverses desEncrypt(String, String): the hex text becomes bytes, is decrypted, and is
     * decoded with the default charset. It returns "" when the hex cannot be parsed, when no
     * cipher can be built or when decryption fails, so a wrong key looks the same as an empty
     * plaintext.
     */
    public static String         desDecrypt(String string, String key) 
    {
        byte [] data = BytesUtil.hexStringToBytes( string);
        if( data == null )
        {
            return "";
        }
        
        try
        {
            Cipher decryptCipher = buildCipher(Cipher.DECRYPT_MODE, key);
            if( decryptCipher != null )
            {
                data = decryptCipher.doFinal( data);
                return new String( data);
            }
        }
        catch( Exception e )
        {
            
        }
        
        return "";
    }

    /**
     * Opens src, creates or truncates dst, and leaves the copy to decryptFile. Both files are
     * closed here because decryptFile leaves its output open. dst is returned even when opening or
     * decryption failed, so its return says nothing about success.
     */
    public static File           desDecrypt(File src, String key, File dst) 
    {
        FileInputStream  fis  = null;
        OutputStream     fos  = null;
        try
        {
            fis = new FileInputStream( src);
            fos = new FileOutputStream( dst);
            decryptFile(fis,fos, key);
        }
        catch( IOException e )
        {
            
        }
        finally
        {
            if( fis != null )
            {
                try
                {
                    fis.close();
                }
                catch( IOException e )
                {
                    
                }
            }
            
            if ( fos != null )
            {
                try
                {
                    fos.close();
                }
                catch( IOException e )
                {
                    
                }
            }
        }
        return dst;
    }

    /**
     * Encrypts the string's default-charset bytes and returns the ciphertext as hex, the form
     * desDecrypt(String, String) reads back. It returns "" when the cipher cannot be built or
     * encryption fails, including for a null string.
     */
    public static String         desEncrypt(String string, String key) 
    {  
        String encryptedData = "";
        byte plainBytes[];
        try 
        {
            final Cipher encryptCipher = buildCipher(Cipher.ENCRYPT_MODE, key);
            if ( encryptCipher != null )
            {
                plainBytes = encryptCipher.doFinal( string.getBytes());
                encryptedData = BytesUtil.bytesToHexString( plainBytes);
            }
        }
        catch( Exception e )
        {
            
        }
        
        return encryptedData;
    }

    /**
     * Same steps as desDecrypt(File, String, File), but it encrypts through encryptFile and logs
     * close failures. dst is returned whatever happened.
     */
    public static File           desEncrypt(File src, String key, File dst) 
    {
        InputStream               fis  = null;
        OutputStream              fos  = null;
        
        try
        {
            fis = new FileInputStream( src);
            fos = new FileOutputStream( dst);
            encryptFile(fis, fos, key);
        }
        catch( IOException e )
        {
            
        }
        finally
        {
            if (fis != null )
            {
                try
                {
                    fis.close();
                }
                catch( Exception e )
                {
                    
                    TedSDKLog.e(TAG,e.getMessage());
                }
            }

            if( fos != null )
            {
                try
                {
                    fos.close();
                }
                catch( Exception e )
                {
                    
                    TedSDKLog.e(TAG,e.getMessage());
                }
            }
            
        }
        
        return dst;
    }

    /**
     * Uses the same copy loop as decryptFile with an encrypting cipher. CipherInputStream emits
     * the cipher's final block only once is reaches its end, so the output is complete only if the
     * loop runs until read returns -1.
     */
    public static void           encryptFile (InputStream is, OutputStream os, String key) 
    {
        final Cipher encryptCipher = buildCipher(Cipher.ENCRYPT_MODE, key);
        CipherInputStream input = null;
        try 
        {
            input = new CipherInputStream(is, encryptCipher);
            int size = 0;
            final byte buffer[] = new byte[1024];
            while ((size = input.read( buffer)) != -1) 
            {
                os.write( buffer,0, size);
            }
        }
        catch( Exception e )
        {
            
        }
        finally 
        {
            try 
            {
                if (input != null) 
                {
                    input.close();
                }
            }
            catch (final IOException e) 
            {
                
            }
        }
    }

    /**
     * Returns the hex digest of the file at the given path, or null if the file cannot be read.
     */
    public static String         getFileMD5(String filename) 
    {
        final byte[] md5 = MD5(filename);
        if (md5 == null) 
        {
            return null;
        }
        return BytesUtil.bytesToHexString( md5 );
    }
   
    public static String getMD5(byte [] src)
    {
        return BytesUtil.bytesToHexString(MD5(src));
    }
    
    /**
     * A null string gives "" rather than null. Other strings are hashed from their default-charset
     * bytes, so the same text can hash differently under another default charset.
     */
    public static String getMD5(String src)
    {
        if( src == null )
        {
            return "";
        }
        else
        {
            return getMD5(src.getBytes());
        }
    }
    /**
     * Feeds the stream to the digest 1024 bytes at a time and closes it on exit through the
     * buffered wrapper. Any exception leaves src null, so the method returns null rather than a
     * hash of the part that was read.
     */
    public static String         getMD5(InputStream is) 
    {
        MessageDigest h               = null;
        byte         []   src         = null;
        BufferedInputStream bis       = null;
        try 
        {
            h = java.security.MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int size = -1;
            while  ((size = bis.read( buffer)) !=  -1)
            {
                h.update (buffer,0,size);
            }
            
            src =  h.digest();
        } catch (Exception e) 
        {
            
        } 
        finally
        {
            if( bis != null )
            {
                try
                {
                    bis.close();
                }
                catch( Exception e )
                {
                    
                }
            }
        }

        if (  src == null)
        {
            return null;
        }
        else
        {
            return BytesUtil.bytesToHexString(src);
        }
    }
    
    /**
     * Runs the same chunked digest as getMD5(InputStream) but opens the file itself and returns
     * the raw bytes; a missing or unreadable file gives null. The stream is closed before the
     * digest is returned, and the finally block also closes it when a read throws.
     */
    public static byte[]         MD5(File file) 
    {
        final MessageDigest h;
        BufferedInputStream bis = null;
        try 
        {
            h = MessageDigest.getInstance("MD5");
            bis = new BufferedInputStream(new FileInputStream(file));
            final byte[]      buffer = new byte[1024];
            int size = -1;
            while  ((size = bis.read( buffer)) !=  -1)
            {
                h.update (buffer,0,size);
            }
            
            bis.close();
            return h.digest();
        } 
        catch (final Exception e) 
        {
            
        } 
        finally 
        {
            if(  bis != null )
            {
                try
                {
                    bis.close();
                }
                catch( Exception e )
                {
                    
                }
            }
        }
        return null;
    }

}
