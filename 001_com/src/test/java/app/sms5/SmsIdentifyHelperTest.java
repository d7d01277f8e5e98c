package app.sms5;

import static org.junit.Assert.assertEquals;

import com.vivo.assistant.AppProcessRule;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dao.RecognitionDao;

/** An SMS from a service number is told by the sender names the app ships (its inline list, imported on first use). */
@RunWith(RobolectricTestRunner.class)
public class SmsIdentifyHelperTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void namesTheSenderFromTheShippedList() throws Exception {
        RecognitionDao.instance = null;
        RecognitionDao.getInstance();
        SmsInfoEntity sms = new SmsInfoEntity(System.currentTimeMillis(), "您尾号1234的账户入账100.00元", "95588");

        // the import runs in the background (with the identification switch off every SMS passes, named or not)
        for (int i = 0; i < 50 && SmsIdentifyHelper.isRecognizedSms(sms) && sms.getBusinressName() == null; i++) {
            Thread.sleep(100);
        }

        assertEquals("中国工商银行", sms.getBusinressName());
    }
}
