// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the common fields sent with
// events from a web page (module version, ids...).
package com.vivo.vcodeimpl.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostEventDataDto {

    private String mvn;
    private String mvc;
    private String mid;
    private String tr;
    private String cm;
    private String adro;
    private String aaid;
    private String asid;
    private String e;
    private String did;
    private String guid;
    private String gaid;
    private String vaid;
    private String sn;
    private String oaid;

    public String getMvn() {
        return mvn;
    }

    public void setMvn(String mvn) {
        this.mvn = mvn;
    }

    public String getMvc() {
        return mvc;
    }

    public void setMvc(String mvc) {
        this.mvc = mvc;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }

    public String getAdro() {
        return adro;
    }

    public void setAdro(String adro) {
        this.adro = adro;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getAsid() {
        return asid;
    }

    public void setAsid(String asid) {
        this.asid = asid;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public String getVaid() {
        return vaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /** The fields that are set, by name. */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        if (mvn != null) {
            map.put("mvn", mvn);
        }
        if (mvc != null) {
            map.put("mvc", mvc);
        }
        if (mid != null) {
            map.put("mid", mid);
        }
        if (tr != null) {
            map.put("tr", tr);
        }
        if (cm != null) {
            map.put("cm", cm);
        }
        if (adro != null) {
            map.put("adro", adro);
        }
        if (aaid != null) {
            map.put("aaid", aaid);
        }
        if (asid != null) {
            map.put("asid", asid);
        }
        if (e != null) {
            map.put("e", e);
        }
        if (did != null) {
            map.put("did", did);
        }
        if (guid != null) {
            map.put("guid", guid);
        }
        if (gaid != null) {
            map.put("gaid", gaid);
        }
        if (vaid != null) {
            map.put("vaid", vaid);
        }
        if (sn != null) {
            map.put("sn", sn);
        }
        if (oaid != null) {
            map.put("oaid", oaid);
        }
        return map;
    }
}
