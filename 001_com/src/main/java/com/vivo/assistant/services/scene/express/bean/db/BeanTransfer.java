/*
 * Maps plain entity classes to SQLite through reflection in three ways: it builds a CREATE TABLE
 * statement from a class, writes an object's fields into ContentValues, and fills a new object
 * from the current Cursor row. Each path walks getDeclaredFields, skips fields marked Transient,
 * uses the field's own name as the column name and chooses its handling from the field's simple
 * type name. Booleans are written as 1 or 0 and read back as true only for 1, so values round-trip
 * between beanToContentValues and cursorToBean.
 */
package com.vivo.assistant.services.scene.express.bean.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.express.bean.annotation.Primary;
import com.vivo.assistant.services.scene.express.bean.annotation.Transient;

import java.lang.reflect.Field;

public class BeanTransfer {

    /**
     * The cursor must already sit on a row, because only its current row is read, and newInstance
     * needs an accessible no-argument constructor. Columns that hold SQL NULL are skipped, so
     * those fields keep their defaults.
     */
    public static <T> T cursorToBean(Cursor cursor, Class<T> BeanClass) throws IllegalAccessException, InstantiationException {
        T bean = BeanClass.newInstance();
        for (Field field : BeanClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Transient.class)) continue;
            if (!cursor.isNull(cursor.getColumnIndex(field.getName()))) {
                Object value = null;
                String tyipestr = field.getType().getSimpleName();
                if(tyipestr.equals("int")){
                    value = cursor.getInt(cursor.getColumnIndex(field.getName()));
                }else if(tyipestr.equals("String")){
                    value = cursor.getString(cursor.getColumnIndex(field.getName()));
                }else if(tyipestr.equals("long")){
                    value = cursor.getLong(cursor.getColumnIndex(field.getName()));
                }else if(tyipestr.equals("float")){
                    value = cursor.getFloat(cursor.getColumnIndex(field.getName()));
                }else if(tyipestr.equals("double")){
                    value = cursor.getDouble(cursor.getColumnIndex(field.getName()));
                }else if(tyipestr.equals("boolean")){
                    // Any stored integer other than 1, including 0, reads back as false.
                    value = cursor.getInt(cursor.getColumnIndex(field.getName())) == 1;
                }else{
                    CommonLogger.e("Express", "cursorToBean unknown type: "+field.getType().getSimpleName());
                }

                field.set(bean, value);
            }
        }
        return bean;
    }


    /**
     * Writes every non-Transient field by delegating with an exclusion name that no Java field can
     * have.
     */
    public static ContentValues beanToContentValues(Object bean) throws IllegalAccessException, NoSuchFieldException {
        return beanToContentValuesExcept(bean,"");
    }

    /**
     * Passing a field name such as id leaves that column out, so an insert can leave the
     * autoincrement key to SQLite; setAccessible lets private fields be read as well.
     */
    public static ContentValues beanToContentValuesExcept(Object bean, String except) throws IllegalAccessException, NoSuchFieldException {
        ContentValues values = new ContentValues();
        for (Field field : bean.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Transient.class)) continue;
            if(field.getName().equals(except)) continue;
            field.setAccessible(true);

            String tyipestr = field.getType().getSimpleName();
            if(tyipestr.equals("int")){
                values.put(field.getName(),(Integer)field.get(bean));
            }else if(tyipestr.equals("String")){
                values.put(field.getName(),(String)field.get(bean));
            }else if(tyipestr.equals("long")){
                values.put(field.getName(),(Long)field.get(bean));
            }else if(tyipestr.equals("float")){
                values.put(field.getName(),(Float)field.get(bean));
            }else if(tyipestr.equals("double")){
                values.put(field.getName(),(Double)field.get(bean));
            }else if(tyipestr.equals("boolean")){
                // Unboxes the Boolean and stores 1 for true and 0 for false.
                values.put(field.getName(),((Boolean)field.get(bean)==true)?1:0);
            }else{
                CommonLogger.e("Express", "cursorToBean unknown type: "+field.getType().getSimpleName());
            }
        }
        return values;
    }


    /**
     * 通过注解，实体类字段和成员属性生成数据库创建语句
     * 非建表条件约束，只考虑简单类型
     */
    public static String convertBeanToDbCreateSQL(Class BeanClass) {

        // The table name is the class's simple name in lower case; int, long, short, byte and
        // boolean map to INTEGER, String maps to TEXT, and float and double map to REAL.
        Field[] fields = BeanClass.getDeclaredFields();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + BeanClass.getSimpleName().toLowerCase() + " (");
        boolean needComma = false;

        for (Field field : fields) {
            if (field.isAnnotationPresent(Transient.class)) continue;
             // needComma is reset for each field, so only a field that received a column type adds
             // a separator.
             needComma = false;
            String tyipestr = field.getType().getSimpleName();
            if(tyipestr.equals("int")||tyipestr.equals("long")||tyipestr.equals("short")||tyipestr.equals("byte")){
                sql.append(field.getName()).append(" ").append("INTEGER").append(" ");
                needComma = true;
            }else if(tyipestr.equals("String")){
                sql.append(field.getName()).append(" ").append("TEXT").append(" ");
                needComma = true;
            }else if(tyipestr.equals("float")||tyipestr.equals("double")){
                sql.append(field.getName()).append(" ").append("REAL").append(" ");
                needComma = true;
            }else if(tyipestr.equals("boolean")){
                sql.append(field.getName()).append(" ").append("INTEGER").append(" ");
                needComma = true;
            }else{
                CommonLogger.e("Express", "cursorToBean unknown type: "+field.getType().getSimpleName());
            }

            // The key clause follows the column type, so AlarmBean's action becomes TEXT PRIMARY
            // KEY with no autoincrement.
            if(field.isAnnotationPresent(Primary.class)) {
                sql.append("PRIMARY KEY ");
                if(field.getAnnotation(Primary.class).autoIncrement())
                    sql.append(" autoincrement");
            }

            if(needComma)
                sql.append(",");

        }

        // Drops the comma after the last column; for Address the statement starts CREATE TABLE IF
        // NOT EXISTS address (id INTEGER PRIMARY KEY  autoincrement,province TEXT , and ends
        // address TEXT );
        sql = sql.deleteCharAt(sql.length() - 1);
        sql.append(");");

        return sql.toString();
    }



}
