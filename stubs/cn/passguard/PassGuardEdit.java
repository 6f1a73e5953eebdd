package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the PassGuard secure password field: a password EditText on the system keyboard
 * that hands back the typed text encrypted with a fresh AES key wrapped by the server's RSA key.
 */
public class PassGuardEdit extends EditText {

    private String publicKey;
    private String cipherKey = "";
    private int maxLength;
    private String inputRegex;
    private boolean numberPad;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The vendor's licence check has no counterpart here. */
    public void setLicense(String license) {
    }

    /** The server's RSA public key, Base64 X.509 (PEM header lines are allowed). */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /** The server's cipher factor; it is wrapped together with the AES key. */
    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey == null ? "" : cipherKey;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyFilters();
    }

    /** Whether copy and paste are allowed. */
    public void setClip(boolean allowed) {
        setLongClickable(allowed);
        setCustomSelectionActionModeCallback(allowed ? null : new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode mode) { }
        });
    }

    /** Key preview, press animation and onlooker guard belong to the vendor's own keyboard. */
    public void setButtonPress(boolean on) {
    }

    public void setButtonPressAnim(boolean on) {
    }

    public void setWatchOutside(boolean on) {
    }

    public void useNumberPad(boolean numberPad) {
        this.numberPad = numberPad;
    }

    /** Each typed character must match this pattern, e.g. "[0-9]". */
    public void setInputRegex(String inputRegex) {
        this.inputRegex = inputRegex;
        applyFilters();
    }

    /** Applies the settings above to the keyboard; called after them. */
    public void initPassGuardKeyBoard() {
        setInputType(numberPad
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        applyFilters();
    }

    private void applyFilters() {
        InputFilter chars = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (inputRegex == null) return null;
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    String c = String.valueOf(source.charAt(i));
                    if (c.matches(inputRegex)) kept.append(c);
                }
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(maxLength > 0
                ? new InputFilter[]{chars, new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[]{chars});
    }

    /**
     * Base64 of the RSA-wrapped (AES key + cipher factor), a comma, and Base64 of IV + AES-CBC
     * of the typed text. Empty when no usable public key was set.
     */
    public String getRSAAESCiphertext() {
        try {
            String pem = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey rsaKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
            SecureRandom random = new SecureRandom();
            byte[] aesKey = new byte[16];
            byte[] iv = new byte[16];
            random.nextBytes(aesKey);
            random.nextBytes(iv);

            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] data = aes.doFinal(getText().toString().getBytes("UTF-8"));
            byte[] ivData = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, ivData, 0, iv.length);
            System.arraycopy(data, 0, ivData, iv.length, data.length);

            byte[] factor = cipherKey.getBytes("UTF-8");
            byte[] wrapped = new byte[aesKey.length + factor.length];
            System.arraycopy(aesKey, 0, wrapped, 0, aesKey.length);
            System.arraycopy(factor, 0, wrapped, aesKey.length, factor.length);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, rsaKey);
            return Base64.encodeToString(rsa.doFinal(wrapped), Base64.NO_WRAP) + ","
                    + Base64.encodeToString(ivData, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
