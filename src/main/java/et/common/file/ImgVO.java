/*
 * Carries a named BufferedImage as a ValueObject, reporting the fixed entity name "ImgVO".
 */
package et.common.file;

import et.common.vo.base.ValidationException;
import et.common.vo.base.ValueObject;

import java.awt.image.BufferedImage;

public class ImgVO extends ValueObject {

    private static final long serialVersionUID = -4918199921159750926L;
    private String                  imgname;
    private BufferedImage                  img;
    
    public ImgVO() { }
    
    public String getImgname() {
        return imgname;
    }
    public void setImgname(String imgname) {
        this.imgname = imgname;
    }
    public BufferedImage getImg() {
        return img;
    }
    public void setImg(BufferedImage img) {
        this.img = img;
    }
    @Override
    public String getEntityName() {
        return "ImgVO";
    }
    @Override
    public void validate() throws ValidationException {
        
    }

}
