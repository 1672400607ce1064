// Stand-in for AndroidPicker's entity.County (not served by Maven Central): a county of the
// address picker, read from city.json by fastjson.
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
