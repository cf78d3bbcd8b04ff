/*
 * Stand-in for org.eclipse.birt.report.servlet.ViewerServlet of the BIRT web viewer
 * (org.eclipse.birt.report.viewer 4.4.2, not served by Maven Central), as the reporting plug-in
 * registers it on the viewer's HTTP service ("/frameset" and "/run"): renders the design named by
 * __report with the BIRT engine in __format (html when absent, or pdf); request parameters named
 * like the design's parameters give their values.
 */
package org.eclipse.birt.report.servlet;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineConstants;
import org.eclipse.birt.report.engine.api.HTMLRenderOption;
import org.eclipse.birt.report.engine.api.IGetParameterDefinitionTask;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.IScalarParameterDefn;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.eclipse.birt.report.engine.api.ReportParameterConverter;

import com.ibm.icu.util.ULocale;

public class ViewerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private IReportEngine engine;

	@Override
	public void init() throws ServletException {
		try {
			EngineConfig config = new EngineConfig();
			// the designs' scripts reach the server's classes through this loader
			config.getAppContext().put(EngineConstants.APPCONTEXT_CLASSLOADER_KEY, ViewerServlet.class.getClassLoader());
			Platform.startup(config);
			IReportEngineFactory factory = (IReportEngineFactory) Platform
					.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
			engine = factory.createReportEngine(config);
		} catch (BirtException e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String format = request.getParameter("__format");
		boolean pdf = "pdf".equalsIgnoreCase(format);
		try {
			IReportRunnable design = engine.openReportDesign(request.getParameter("__report"));
			IRunAndRenderTask task = engine.createRunAndRenderTask(design);
			IGetParameterDefinitionTask definitions = engine.createGetParameterDefinitionTask(design);
			ReportParameterConverter converter = new ReportParameterConverter(null, ULocale.getDefault());
			for (Object o : (Collection<?>) definitions.getParameterDefns(false)) {
				IScalarParameterDefn parameter = (IScalarParameterDefn) o;
				String[] texts = request.getParameterValues(parameter.getName());
				if (texts == null) {
					continue;
				}
				Object[] values = new Object[texts.length];
				for (int i = 0; i < texts.length; i++) {
					values[i] = converter.parse(texts[i], parameter.getDataType());
				}
				task.setParameterValue(parameter.getName(),
						"multi-value".equals(parameter.getScalarParameterType()) ? values : values[0]);
			}
			definitions.close();
			RenderOption option = pdf ? new PDFRenderOption() : new HTMLRenderOption();
			option.setOutputFormat(pdf ? "pdf" : "html");
			response.setContentType(pdf ? "application/pdf" : "text/html;charset=UTF-8");
			option.setOutputStream(response.getOutputStream());
			task.setRenderOption(option);
			task.run();
			task.close();
		} catch (BirtException e) {
			throw new ServletException(e);
		}
	}
}
