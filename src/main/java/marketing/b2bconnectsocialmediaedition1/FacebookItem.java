/*
 * Holds one sponsor category for the logo grids: its logo file, its name, a link URL and two ads,
 * each an image URL plus a target URL. The list screens fill it from a Parse row and copy the ad
 * fields into CardGallery when the category is tapped.
 */
package marketing.b2bconnectsocialmediaedition1;

import com.parse.ParseFile;

public class FacebookItem {
	ParseFile logo;
	String URL;
	String name;
	private String ad1Img;
	private String ad2Img;

	public String getAd1Url() {
		return ad1Url;
	}

	public void setAd1Url(String ad1Url) {
		this.ad1Url = ad1Url;
	}

	public String getAd2Url() {
		return ad2Url;
	}

	public void setAd2Url(String ad2Url) {
		this.ad2Url = ad2Url;
	}

	private String ad1Url;
	private String ad2Url;

	public String getAd1Img() {
		return ad1Img;
	}

	public void setAd1Img(String ad1Img) {
		this.ad1Img = ad1Img;
	}

	public String getAd2Img() {
		return ad2Img;
	}

	public void setAd2Img(String ad2Img) {
		this.ad2Img = ad2Img;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ParseFile getLogo() {
		return logo;
	}

	public void setLogo(ParseFile logo) {
		this.logo = logo;
	}

}
