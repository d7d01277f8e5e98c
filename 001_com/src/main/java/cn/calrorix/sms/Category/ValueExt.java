/*
 * Holds one extracted value with its key, start and end positions and the id of the regex that
 * found it. Sorting puts earlier starts first, then wider spans, then the longer str2.
 */
package cn.calrorix.sms.Category;

class ValueExt extends Ext{
    public ValueExt(String value, String key, int startPos, int endPos, int regexId)
    {
        super(value, key, startPos, endPos);
        this.regexId = regexId;
    }

    @Override
    public int compareTo(Object obj) {
        ValueExt ext = (ValueExt) obj;

        if(startPos == ext.startPos){
            if(endPos == ext.endPos){
                // For equal spans the longer str2 comes first: lengths 4 (this) and 2 (other) give
                // 2 - 4 = -2.
                return ext.str2.length() - this.str2.length();
            }
            else{
                // For equal starts the larger endPos sorts first, so the widest match leads.
                return ext.endPos - endPos;
            }
        }
        else{
            return startPos - ext.startPos;
        }
    }

    public String getKey(){
        return str2;
    }
    public String getValue(){
        return str1;
    }
}
