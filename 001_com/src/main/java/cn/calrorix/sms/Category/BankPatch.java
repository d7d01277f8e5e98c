/*
 * Configures the bank-notice category and picks the handler for each subcategory. The constructor
 * passes the date to BaseCategory, then sets the general subcategory name, its code and the
 * bankPatchConfLines from StaticUtil. getBaseSubCategory returns a BankTransactionRemind handler.
 */
package cn.calrorix.sms.Category;

import cn.calrorix.sms.Util.StaticUtil;
import cn.calrorix.sms.model.SubCate;

public class BankPatch extends BaseCategory {

    private static final String BANK_REMIND = "银行通知";

    private static final String TRANSACTION_REMIND = "交易提醒";

    private static final String BANK_REMIND_CODE = "0FFFB5FF";

    public BankPatch(String appendDate) {
        super(appendDate);
        setGeneralSubCateName(BANK_REMIND);
        setGeneralSubCateCode(BANK_REMIND_CODE);
        setConfLines(StaticUtil.bankPatchConfLines);
    }

    @Override
    public BaseSubCategory getBaseSubCategory(SubCate subCate) {
        if (subCate.getSubCateName().equals(TRANSACTION_REMIND)) {
            return new BankTransactionRemind(subCate);
        }
        // Every name other than TRANSACTION_REMIND gets null here.
        return null;
    }
}
