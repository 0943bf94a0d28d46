package com.ibm.sysmgt.raidmgr.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * Stand-in for the storage-management library: its utility functions. Texts come from
 * stubs/resources/raidmgr-messages.properties; the plug-in folder is the setting maxview.pluginDir.
 */
public class JCRMUtil {

	private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("raidmgr-messages", Locale.ROOT);

	private static final String CIPHER = "AES/CBC/PKCS5Padding";

	public static boolean containsIgnoreCase(String part, String text) {
		return part != null && text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
	}

	/** Encrypts with AES under the plug-in folder's key file; the IV leads the result. */
	public static String encrypt(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			byte[] result = Arrays.copyOf(iv, iv.length + sealed.length);
			System.arraycopy(sealed, 0, result, iv.length, sealed.length);
			return Base64.getEncoder().encodeToString(result);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String encrypted) {
		if (encrypted == null) {
			return null;
		}
		try {
			byte[] data = Base64.getDecoder().decode(encrypted);
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, 16));
			return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The key in RaidMSys.key of the plug-in folder, made at random on first use. */
	private static synchronized SecretKeySpec key() {
		Path keyFile = Paths.get(getvSpherePluginLogPath(), "RaidMSys.key");
		try {
			if (!Files.exists(keyFile)) {
				byte[] key = new byte[16];
				new SecureRandom().nextBytes(key);
				Files.write(keyFile, key);
			}
			return new SecretKeySpec(Files.readAllBytes(keyFile), "AES");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String getConnectorFunctionalModeFromInt(int mode) {
		switch (mode) {
			case 1:
				return "HBA";
			case 2:
				return "RAID";
			case 3:
				return "Mixed";
			default:
				return "Unknown";
		}
	}

	public static Locale getLocale() {
		return Locale.getDefault();
	}

	/** The plug-in folder (setting maxview.pluginDir), created if missing. */
	public static String getvSpherePluginLogPath() {
		File folder = new File(System.getProperty("maxview.pluginDir",
		    System.getProperty("java.io.tmpdir") + File.separator + "maxview-plugin")).getAbsoluteFile();
		folder.mkdirs();
		return folder.getPath();
	}

	public static String nls(String key) {
		try {
			return MESSAGES.getString(key);
		} catch (MissingResourceException e) {
			return "String for key [" + key + "] not found.";
		}
	}

	public static String nls(String key, Object[] args) {
		return MessageFormat.format(nls(key), args);
	}
}
