/*
 * Stand-in of the shop's file server (/fs/product-icon/{iconId}): the icon of a product the store keeps, a
 * small PNG of one colour per icon; other ids are not found.
 */
package com.belnevia.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class FileService implements HttpHandler {
	private final Store store;

	public FileService(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String prefix = "/fs/product-icon/";
		Long iconId = path.startsWith(prefix) ? OrderService.id(path.substring(prefix.length())) : -1L;
		for (Store.Product product : store.products.values()) {
			if (product.iconId == iconId) {
				BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
				int rgb = 0x404040 | (int) (iconId * 0x9E3779B1L) & 0xBFBFBF;
				for (int y = 0; y < 64; y++) {
					for (int x = 0; x < 64; x++) {
						image.setRGB(x, y, rgb);
					}
				}
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				Http.reply(ex, 200, "image/png", png.toByteArray());
				return;
			}
		}
		Http.reply(ex, 404, "text/plain", new byte[0]);
	}
}
