// Stand-in for the pen engine SDK's point bean (the app maker's SDK is not in the tree), written from the app's calls.
package cn.com.melvonex.dmpenserversdk.info;

import java.io.Serializable;

/**
 * 点阵笔点数据
 * cmd：1 移动，2 落笔，3 抬笔，4 换页（页码在 x 中），5 TSD笔画起始
 */
public class PointInfo implements Serializable {
    private int cmd;
    private int x;
    private int y;
    /**
     * 所在页面，格式为 paper_type.shelf_id.book_id.page_id
     */
    private String resourcePage;
    private String responseSource;

    public PointInfo() {
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getResourcePage() {
        return resourcePage;
    }

    public void setResourcePage(String resourcePage) {
        this.resourcePage = resourcePage;
    }

    public String getResponseSource() {
        return responseSource;
    }

    public void setResponseSource(String responseSource) {
        this.responseSource = responseSource;
    }

    @Override
    public String toString() {
        return "{" + x + "," + y + "," + cmd + "}";
    }
}
